// Part of the small game-framework replacement: the GL view the game draws into, sized by its strategy.
package surface;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GameSurfaceView extends GLSurfaceView {
    final FillSizeStrategy strategy;

    public GameSurfaceView(Context context, FillSizeStrategy strategy) {
        super(context);
        this.strategy = strategy;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int[] size = strategy.measure(widthSpec, heightSpec);
        setMeasuredDimension(size[0], size[1]);
    }
}
