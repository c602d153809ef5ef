// Stand-in for the ads SDK's cached entry type: nothing in it is called.
package common;

public class CachedEntry {
}
