// Stand-in for AndroidX's system-bar controller (API 23+): as on API 20.
package insets;

import android.view.View;
import android.view.Window;

public class InsetsControllerApi23 extends InsetsControllerApi20 {
    public InsetsControllerApi23(Window window, View decor) {
        super(window, decor);
    }
}
