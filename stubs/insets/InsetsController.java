// Stand-in for AndroidX's system-bar controller base: on the oldest APIs it does nothing.
package insets;

public class InsetsController {
    public void showTransientBarsBySwipe() {
    }

    public void hideSystemBars() {
    }
}
