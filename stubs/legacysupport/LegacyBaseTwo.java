// Stand-in for the legacy support base class LegacyAliasTwo extends: empty.
package legacysupport;

public class LegacyBaseTwo {
}
