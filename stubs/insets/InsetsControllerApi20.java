// Stand-in for AndroidX's system-bar controller (API 20+): system-UI flags of the decor view.
package insets;

import android.view.View;
import android.view.Window;

public class InsetsControllerApi20 extends InsetsController {
    private final View decor;

    public InsetsControllerApi20(Window window, View decor) {
        this.decor = decor;
    }

    private void add(int flags) {
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    // Hides the status and navigation bars.
    @Override
    public void hideSystemBars() {
        add(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    // A swipe shows the hidden bars for a while.
    @Override
    public void showTransientBarsBySwipe() {
        add(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
