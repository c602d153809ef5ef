// Part of the small game-framework replacement: GL handle; the calls themselves go to android.opengl.GLES20.
package backend;

public class GlApi {
}
