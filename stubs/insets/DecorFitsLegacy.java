// Stand-in for AndroidX's decor-fits helper (before API 30): the decor view's layout flags.
package insets;

import android.view.View;
import android.view.Window;

public final class DecorFitsLegacy {
    public static void apply(Window window, boolean fits) {
        View decor = window.getDecorView();
        int layout = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fits ? flags & ~layout : flags | layout);
    }
}
