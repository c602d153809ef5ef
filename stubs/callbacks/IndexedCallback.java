// Stand-in for the ads SDK's indexed callback: an event index and its value.
package callbacks;

public final class IndexedCallback {
    public final int index;
    public final Object value;

    public IndexedCallback(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
