package app.invaders;

import android.content.Context;

import backend.PrefsStore;

import core.Gdx;
import core.GameBase;

import render.FontRenderer;
import render.Scene;

/**
 * State shared across screens; arcadeVariant selects the sheet "todas<variant>.png".
 */
public final class GameState extends GameBase {
    public String arcadeVariant;
    public FontRenderer fontRenderer;
    public int highScore;
    public PrefsStore preferences;
    public Scene stage;
    public int score;

    // Runs on the first surface change: the stage, the store the menu reads HI-SCORE from, then the title screen.
    @Override
    public void create() {
        stage = new Scene();
        preferences = new PrefsStore();
        preferences.prefs = Gdx.app.getSharedPreferences("com.raltalia.avi", Context.MODE_PRIVATE);
        highScore = preferences.prefs.getInt("highscore", 77);
        arcadeVariant = preferences.prefs.getString("arcade", "X");
        setScreen(new GameScreen(this));
    }
}
