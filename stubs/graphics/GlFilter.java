// Part of the small game-framework replacement: texture filter codes to GL constants.
package graphics;

import android.opengl.GLES20;

public final class GlFilter {
    public static int toGl(int filter) {
        return filter == 0 ? GLES20.GL_NEAREST : GLES20.GL_LINEAR;
    }
}
