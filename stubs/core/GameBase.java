// Part of the small game-framework replacement: the game, passing each call to its current screen.
package core;

public abstract class GameBase {
    // The current screen; null until create() sets one.
    public Screen screen;

    public abstract void create();

    public void setScreen(Screen next) {
        if (screen != null) screen.hide();
        screen = next;
        screen.show();
    }

    public void render() {
        if (screen != null) screen.render();
    }

    public void pause() {
        if (screen != null) screen.pause();
    }

    public void resume() {
        if (screen != null) screen.resume();
    }

    public void dispose() {
        if (screen != null) screen.dispose();
    }
}
