// Part of the small game-framework replacement: one screen of the game.
package core;

public interface Screen {
    void render();

    void dispose();

    void hide();

    void pause();

    void resume();

    void show();
}
