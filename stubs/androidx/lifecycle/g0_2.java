// Stand-in for AndroidX's null check helper: i(value) throws NullPointerException on null.
package androidx.lifecycle;

public final class g0_2 {
    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
