// Stand-in for AndroidX's system-bar controller base: on the oldest APIs it does nothing.
package androidx.appcompat.widget;

public class n_2 {
    public void a() {
    }

    public void c() {
    }
}
