// Part of the small game-framework replacement: a fixed camera over the 256 x 300 world, y up.
package graphics;

import com.badlogic.gdx.math.Matrix4;
import core.Gdx;

import input.TouchPoint;

public class ViewCamera {
    static final float WIDTH = 256, HEIGHT = 300;
    public final Matrix4 combined = new Matrix4();

    public ViewCamera() {
        setup();
    }

    // Orthographic projection of the world (0..256, 0..300) onto the whole surface.
    public void setup() {
        float[] m = combined.val;
        m[0] = 2 / WIDTH;
        m[5] = 2 / HEIGHT;
        m[12] = -1;
        m[13] = -1;
    }

    // The camera never moves, so combined stays as setup() made it.
    public void update() {
    }

    // Surface pixels (origin top-left) to world units (origin bottom-left).
    public void unproject(TouchPoint p) {
        p.x = p.x * WIDTH / Gdx.graphics.width;
        p.y = (Gdx.graphics.height - p.y) * HEIGHT / Gdx.graphics.height;
    }
}
