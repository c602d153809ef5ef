/*
 * Deprecated final subclass that only forwards to LegacyBaseOne's no-argument constructor.
 */
package app.compat;

@Deprecated
public final class LegacyAliasOne extends legacybase.LegacyBaseOne {
    public LegacyAliasOne() {
        super();
    }
}
