package app.invaders;

import backend.PrefsStore;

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
}
