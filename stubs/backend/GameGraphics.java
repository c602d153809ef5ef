// Part of the small game-framework replacement: owns the GL view and drives the game from its renderer.
package backend;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import core.Gdx;

import surface.FillSizeStrategy;
import surface.GameSurfaceView;

public class GameGraphics implements GLSurfaceView.Renderer {
    public final GameSurfaceView view;
    public float deltaTime;
    // Surface size in pixels.
    public int width, height;
    final GameActivityBase app;
    boolean created;
    long lastFrame;

    public GameGraphics(GameActivityBase app, GameConfig config, FillSizeStrategy strategy) {
        this.app = app;
        view = new GameSurfaceView(app, strategy);
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Gdx.gl = Gdx.gl20 = new GlApi();
        lastFrame = System.nanoTime();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        width = w;
        height = h;
        if (!created) {
            created = true;
            app.listener.create();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = System.nanoTime();
        deltaTime = (now - lastFrame) / 1e9f;
        lastFrame = now;
        app.listener.render();
    }
}
