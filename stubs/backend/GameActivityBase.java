// Part of the small game-framework replacement: the game activity base that passes lifecycle events on.
package backend;

import android.app.Activity;

import java.util.ArrayList;

import core.GameBase;

public class GameActivityBase extends Activity {
    public GameLogger logger;
    public GameGraphics graphics;
    public TouchInput input;
    public SoundLoader audio;
    public GameFiles files;
    public GameBase listener;
    public int logLevel = 2;
    final ArrayList<LifecycleHook> hooks = new ArrayList<>();

    public void addLifecycleHook(LifecycleHook hook) {
        hooks.add(hook);
    }

    @Override
    protected void onResume() {
        super.onResume();
        graphics.view.onResume();
        for (LifecycleHook hook : hooks) hook.resume();
        listener.resume();
    }

    @Override
    protected void onPause() {
        graphics.view.onPause();
        for (LifecycleHook hook : hooks) hook.pause();
        listener.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (LifecycleHook hook : hooks) hook.dispose();
        listener.dispose();
        super.onDestroy();
    }
}
