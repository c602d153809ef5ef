// Stand-in for AndroidX's system-bar controller (API 26+): as on API 20.
package insets;

import android.view.View;
import android.view.Window;

public class InsetsControllerApi26 extends InsetsControllerApi23 {
    public InsetsControllerApi26(Window window, View decor) {
        super(window, decor);
    }
}
