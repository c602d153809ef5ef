// Stand-in for AndroidX's decor-fits helper (API 30+): passes to the window.
package insets;

import android.view.Window;

public final class DecorFitsApi30 {
    public static void apply(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
