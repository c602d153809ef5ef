/*
 * Deprecated final subclass that only forwards to LegacyBaseTwo's no-argument constructor.
 */
package app.compat;

@Deprecated
public final class LegacyAliasTwo extends legacysupport.LegacyBaseTwo {
    public LegacyAliasTwo() {
        super();
    }
}
