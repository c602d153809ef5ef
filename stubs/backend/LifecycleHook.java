// Part of the small game-framework replacement: pauses and resumes the sounds with the activity.
package backend;

public class LifecycleHook {
    final GameActivityBase app;

    public LifecycleHook(GameActivityBase app) {
        this.app = app;
    }

    void pause() {
        app.audio.soundPool.autoPause();
    }

    void resume() {
        app.audio.soundPool.autoResume();
    }

    void dispose() {
        app.audio.soundPool.release();
    }
}
