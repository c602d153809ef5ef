// Stand-in for the legacy base class LegacyAliasOne extends: empty.
package legacybase;

public class LegacyBaseOne {
}
