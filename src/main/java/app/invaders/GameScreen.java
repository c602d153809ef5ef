/*
 * Draws the title and game-over screen: score and hi-score, text that types itself out in timed
 * windows, and a score table that appears after 5.5 seconds. The constructor loads the font, the
 * sprite sheet texture, the sprite regions and a sound. Each call to render redraws everything
 * into the shared GameState stage between begin and end. Render also moves the stored high score
 * toward the current score and saves it through the GameState preferences. A touch on the
 * mystery-ship area counts toward switching the sprite set; any other touch saves the score and
 * hands control to an InvadersScreen.
 */
package app.invaders;

import android.content.SharedPreferences;
import android.opengl.GLES20;

import backend.PrefsStore;
import backend.SoundEffect;
import backend.TouchInput;

import com.badlogic.gdx.math.Matrix4;

import core.Gdx;
import core.Screen;

import graphics.RgbaColor;
import graphics.Texture2D;
import graphics.ViewCamera;

import input.TouchPoint;

import render.FontRenderer;
import render.Scene;
import render.SpriteFrame;

import shader.ShaderProgram;

public final class GameScreen implements Screen {
    public final FontRenderer font;
    /**
     * Counts frames in which a touch lands inside the mystery-ship box, and is also shown as the
     * LEVEL number at the bottom of the screen.
     */
    public int hitCount;
    public final SoundEffect ufoSound;
    public final ViewCamera camera;
    public final GameState game;
    public final Texture2D texture;
    /**
     * Every typed-text window and the delayed score table is timed as an offset from this
     * construction time.
     */
    public final long startTimeMillis;
    /**
     * Twelve slots are allocated, but the constructor fills only slots 0 to 7, and render draws
     * only slots 0, 3, 4, 6 and 7.
     */
    public final SpriteFrame[] sprites;

    public GameScreen(GameState gameState) {
        this.startTimeMillis = System.currentTimeMillis();
        this.hitCount = 0;
        this.sprites = new SpriteFrame[12];
        // The font's page image and the sprite texture come from the same file, so both change
        // together with the arcade variant the next time a GameScreen is built.
        this.font = new FontRenderer(Gdx.files.internal("spaceinv.fnt"), Gdx.files.internal("todas" + gameState.arcadeVariant + ".png"));
        this.game = gameState;
        this.texture = new Texture2D(Gdx.files.internal("todas" + gameState.arcadeVariant + ".png"), 0);
        this.camera = new ViewCamera();
        this.camera.setup();
        this.sprites[0] = new SpriteFrame(this.texture, 5, 1, 8, 8);
        this.sprites[1] = new SpriteFrame(this.texture, 5, 11, 8, 8);
        this.sprites[2] = new SpriteFrame(this.texture, 22, 1, 11, 8);
        this.sprites[3] = new SpriteFrame(this.texture, 22, 11, 11, 8);
        this.sprites[4] = new SpriteFrame(this.texture, 39, 1, 12, 8);
        this.sprites[5] = new SpriteFrame(this.texture, 39, 11, 12, 8);
        this.sprites[6] = new SpriteFrame(this.texture, 3, 49, 13, 8);
        this.sprites[7] = new SpriteFrame(this.texture, 1, 40, 16, 7);
        this.ufoSound = Gdx.audio.load(Gdx.files.internal("ufo_highpitch.wav"));
    }

    /** Draws the text typed out letter by letter between startAt and startAt + duration. */
    public final void drawTypedText(Scene scene, String text, int x, int y, long startAt, long duration) {
        // Before startAt nothing is drawn. During the window a growing prefix is drawn. After the
        // window ends, or exactly at its end where the fraction is 1, the whole text is drawn.
        if (startAt + duration >= System.currentTimeMillis()) {
            if (startAt > System.currentTimeMillis()) {
                return;
            }
            // The prefix length is the elapsed fraction times the text length, truncated. For
            // "PLAY " with a 600 ms window, 300 ms in gives 0.5 × 5 = 2.5, so "PL" is drawn.
            text = text.substring(0, (int) ((float) (System.currentTimeMillis() - startAt) / duration * text.length()));
        }
        this.font.draw(scene, text, x, y);
    }

    /**
     * This method releases nothing. The font, sound and texture are freed only in render's
     * leave-screen path.
     */
    @Override
    public final void dispose() {
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render() {
        Gdx.gl.getClass();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.getClass();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        ViewCamera viewCamera = this.camera;
        viewCamera.update();
        GameState gameState = this.game;
        Scene scene = gameState.stage;
        // Pending sprites are flushed first so that they are drawn with the old projection before
        // the camera's matrix replaces it.
        if (scene.drawing) {
            scene.flush();
        }
        System.arraycopy(viewCamera.combined.val, 0, scene.projectionMatrix.val, 0, scene.projectionMatrix.val.length);
        // If the batch is already open, the combined matrix must be rebuilt and sent to the shader
        // now, because begin would not run again to upload it.
        if (scene.drawing) {
            Matrix4 combined = scene.combinedMatrix;
            System.arraycopy(scene.projectionMatrix.val, 0, combined.val, 0, combined.val.length);
            Matrix4.mul(combined.val, scene.transformMatrix.val);
            ShaderProgram shaderProgram = scene.shader;
            // The combined matrix goes to u_projTrans, and u_texture is bound to texture unit 0.
            int projTransLocation = shaderProgram.uniformLocation("u_projTrans");
            shaderProgram.checkManaged();
            Gdx.gl20.getClass();
            GLES20.glUniformMatrix4fv(projTransLocation, 1, false, combined.val, 0);
            shaderProgram.checkManaged();
            int textureLocation = shaderProgram.uniformLocation("u_texture");
            Gdx.gl20.getClass();
            GLES20.glUniform1i(textureLocation, 0);
        }
        gameState.stage.begin();
        Scene blendScene = gameState.stage;
        // The flush comes before the flag changes, so sprites already queued keep the blending
        // state they were added under.
        if (!blendScene.blendingDisabled) {
            blendScene.flush();
            blendScene.blendingDisabled = true;
        }
        Scene colorScene = gameState.stage;
        RgbaColor sceneColor = colorScene.color;
        sceneColor.r = 1.0f;
        sceneColor.g = 1.0f;
        sceneColor.b = 1.0f;
        sceneColor.a = 1.0f;
        sceneColor.clamp();
        // The packed float colour is cached separately from the RGBA fields, so it must be
        // refreshed after they change or sprites keep the old tint.
        colorScene.packedColor = sceneColor.toFloatBits();
        FontRenderer fontRenderer = this.font;
        // The text colour is reset to white each frame because the blinking GAME OVER line leaves
        // it red.
        RgbaColor fontColor = fontRenderer.cache.color;
        fontColor.r = 1.0f;
        fontColor.g = 1.0f;
        fontColor.b = 1.0f;
        fontColor.a = 1.0f;
        fontColor.clamp();
        fontRenderer.draw(gameState.stage, "SCORE     HI-SCORE", 1.0f, 290.0f);
        // %04d pads to at least four digits: 42 prints as "0042", while 12345 prints in full and
        // is not cut.
        fontRenderer.draw(gameState.stage, String.format("%04d", gameState.score) + "       " + String.format("%04d", gameState.highScore), 10.0f, 280.0f);
        fontRenderer.draw(gameState.stage, "LEVEL " + this.hitCount, 156.0f, 0.0f);
        drawTypedText(gameState.stage, "PLAY ", 108, 240, this.startTimeMillis + 500, 600);
        drawTypedText(gameState.stage, "ANOTHER VIRUS INVASION", 28, 225, this.startTimeMillis + 2000, 3000);
        // The score table appears 5.5 s after construction. Its lines then type out at 6, 8.5,
        // 10.5 and 12.5 s, each over 1.4 s.
        if (this.startTimeMillis + 5500 < System.currentTimeMillis()) {
            fontRenderer.draw(gameState.stage, "*SCORE ADVANCE TABLE*", 28.0f, 200.0f);
            gameState.stage.draw(this.sprites[7], 68.0f, 188.0f);
            // The variant letter is appended to the end of the mystery-row text.
            drawTypedText(gameState.stage, "=? MYSTER" + gameState.arcadeVariant, 88, 187, this.startTimeMillis + 6000, 1400);
            gameState.stage.draw(this.sprites[0], 72.0f, 176.0f);
            drawTypedText(gameState.stage, "=30 POINTS", 88, 175, this.startTimeMillis + 8500, 1400);
            gameState.stage.draw(this.sprites[3], 71.0f, 164.0f);
            drawTypedText(gameState.stage, "=20 POINTS", 88, 163, this.startTimeMillis + 10500, 1400);
            gameState.stage.draw(this.sprites[4], 70.0f, 152.0f);
            drawTypedText(gameState.stage, "=10 POINTS", 88, 151, this.startTimeMillis + 12500, 1400);
        }
        int score = gameState.score;
        // The high score rises by one per frame until it reaches the score, and it is saved only
        // on the frame they become equal. For example, a score of 120 against a high score of 100
        // is saved on the 20th frame.
        if (score > gameState.highScore) {
            gameState.highScore++;
            if (score == gameState.highScore) {
                PrefsStore prefsStore = gameState.preferences;
                if (prefsStore.editor == null) {
                    prefsStore.editor = prefsStore.prefs.edit();
                }
                prefsStore.editor.putInt("highscore", score);
                SharedPreferences.Editor editor = prefsStore.editor;
                if (editor != null) {
                    // apply commits the change in the background without blocking the frame.
                    // Clearing the editor makes the next save start a fresh edit.
                    editor.apply();
                    prefsStore.editor = null;
                }
            }
        }
        if (((TouchInput) Gdx.input).isTouched()) {
            TouchPoint touchPoint = new TouchPoint();
            TouchInput touchInput = (TouchInput) Gdx.input;
            int touchX;
            synchronized (touchInput) {
                // The touch x is read under the input object's lock.
                touchX = touchInput.touchX[0];
            }
            touchPoint.set(touchX, ((TouchInput) Gdx.input).getY(), 0.0f);
            // The raw screen touch is converted into camera world coordinates, so the box below is
            // in the same space as the mystery sprite drawn at (68, 188).
            viewCamera.unproject(touchPoint);
            // Tapping the mystery ship 777 times switches between the two arcade sprite sets.
            if (touchPoint.x > 67.0f && touchPoint.x < 85.0f && touchPoint.y > 180.0f && touchPoint.y < 200.0f) {
                // The switch fires only on the frame the counter reaches exactly 777. The new
                // variant is saved, but this screen's texture and font keep the set they were
                // loaded with.
                if (++this.hitCount == 777) {
                    ufoSound.play();
                    if ("Y".equals(gameState.arcadeVariant)) {
                        gameState.arcadeVariant = "X";
                    } else {
                        gameState.arcadeVariant = "Y";
                    }
                    PrefsStore prefsStore5 = gameState.preferences;
                    if (prefsStore5.editor == null) {
                        prefsStore5.editor = prefsStore5.prefs.edit();
                    }
                    prefsStore5.editor.putString("arcade", gameState.arcadeVariant);
                    SharedPreferences.Editor editor3 = prefsStore5.editor;
                    if (editor3 != null) {
                        editor3.apply();
                        prefsStore5.editor = null;
                    }
                }
            } else {
                // If the high score is still counting upward when the player leaves, it jumps
                // straight to the score and is saved here.
                if (gameState.score > gameState.highScore) {
                    gameState.highScore = gameState.score;
                    PrefsStore prefsStore3 = gameState.preferences;
                    if (prefsStore3.editor == null) {
                        prefsStore3.editor = prefsStore3.prefs.edit();
                    }
                    prefsStore3.editor.putInt("highscore", gameState.score);
                    SharedPreferences.Editor editor2 = prefsStore3.editor;
                    if (editor2 != null) {
                        editor2.apply();
                        prefsStore3.editor = null;
                    }
                }
                // The score is cleared only after it has been compared and saved.
                gameState.score = 0;
                gameState.setScreen(new InvadersScreen(gameState));
                // The batch is ended before this screen's resources are released, and nothing
                // more is drawn with them.
                gameState.stage.end();
                fontRenderer.dispose();
                ufoSound.dispose();
                this.texture.dispose();
                return;
            }
        }
        gameState.stage.draw(this.sprites[6], 15.0f, 2.0f);
        gameState.stage.draw(this.sprites[6], 30.0f, 2.0f);
        gameState.stage.draw(this.sprites[6], 45.0f, 2.0f);
        fontRenderer.draw(gameState.stage, "3", 7.0f, 0.0f);
        // The text is red and visible for 700 ms of every 1000 ms, and hidden for the rest.
        if (System.currentTimeMillis() % 1000 < 700) {
            RgbaColor blinkColor = fontRenderer.cache.color;
            blinkColor.r = 1.0f;
            blinkColor.g = 0.0f;
            blinkColor.b = 0.0f;
            blinkColor.a = 1.0f;
            blinkColor.clamp();
            fontRenderer.draw(gameState.stage, "         GAME OVER", 10.0f, 263.0f);
        }
        // The batch opened by begin is closed on every path: here, or before returning in the
        // leave-screen branch.
        gameState.stage.end();
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
    }
}
