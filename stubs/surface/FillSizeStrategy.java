// Part of the small game-framework replacement: the game view takes all the space it is offered.
package surface;

import android.view.View;

public class FillSizeStrategy {
    public int[] measure(int widthSpec, int heightSpec) {
        return new int[] {View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(heightSpec)};
    }
}
