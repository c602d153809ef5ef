/*
 * Runs one level screen of a fixed-screen shooter: each call to render both draws and advances the
 * game, moving the UFO, ship, shot, bombs and a grid of invaders. All play state lives in the
 * fields, which render, the spawn helpers and the hit helpers share. Invaders are tied to their
 * grid row and column through identity hash codes kept in invaderIds, and these decide drawing,
 * scoring and which invader drops a bomb. Bunkers are per-pixel masks that shots and bombs carve
 * away, uploaded as a new texture each frame. When the game ends, the screen frees its assets and
 * hands control to a new GameScreen.
 */
package app.invaders;

import backend.PrefsStore;
import backend.SoundEffect;
import backend.TouchInput;

import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.view.KeyEvent;

import graphics.GlFilter;
import graphics.Pixmap;
import graphics.RgbaColor;
import graphics.Texture2D;
import graphics.TextureData;
import graphics.ViewCamera;

import render.FontRenderer;
import render.Scene;
import render.SpriteFrame;

import pixmaps.PixmapData;

import input.Rect;
import input.TouchPoint;

import collections.IntArray;
import collections.ObjectArray;

import java.util.ArrayList;

import core.Gdx;
import core.Screen;

public final class InvadersScreen implements Screen {
    public final Rect ufo;
    public final Rect player;
    public final ViewCamera camera;
    /**
     * Bunker rectangles for the current wave. Entry i pairs with bunkerMasks[i], so every loop
     * over bunkers must count its index in the same order.
     */
    public ObjectArray<Rect> bunkers;
    public Rect playerShot;
    /**
     * Deadline in epoch milliseconds for the current dying or game-over pause. render checks it
     * only while playerDying is set.
     */
    public long stateUntil;
    public int ufoDirection;
    /**
     * Movement multiplier for the ship and the invaders. It is 0 while the ship is dying, which
     * freezes both, and 1 otherwise.
     */
    public int speedScale;
    public boolean playerShotActive;
    public boolean gameOver;
    /**
     * Goes up by one for each shot kill and for each invader that touches the ship. It shortens
     * the march interval and speeds the invaders' drift. Once it passes 55 it is set back to 1 and
     * the next wave spawns.
     */
    public int killSpeedLevel;
    /**
     * Epoch-millisecond time after which an inactive UFO may appear.
     */
    public long ufoTimer;
    /**
     * Counts up on each march tick. level takes its starting value of 1 in the constructor.
     */
    public int marchStep;
    public boolean marchLeft;
    public int marchSoundIndex;
    public boolean animToggle;
    public final SoundEffect[] marchSounds;
    public int lastUfoPoints;
    public long scoreShowAt;
    public boolean scoreVisible;
    /**
     * Count of shots fired. Its value modulo 16 picks the UFO reward from rowPoints.
     */
    public int shotsFired;
    public int lives;
    public final GameState game;
    /**
     * UFO reward table, indexed by shotsFired % 16.
     */
    public final int[] rowPoints;
    /**
     * Index in regions of the first frame of each of the three four-frame bomb animations.
     */
    public final int[] alienFrames;
    public final SpriteFrame[] regions;
    /**
     * Identity hash codes of the live invaders by [row][column], with 0 marking a cleared slot.
     * Row 5 is never filled, so any lookup there sees 0.
     */
    public final int[][] invaderIds;
    public ObjectArray<Rect> invaders;
    public final FontRenderer font;
    public final Texture2D spriteSheet;
    public final long startTime;
    /**
     * Displayed score. It trails game.score and catches up by one point per frame.
     */
    public int score;
    public boolean playerDying;
    /**
     * Matches the size of the bombs list, except while the ship is dying: then it is forced to 76,
     * so spawnBomb adds nothing.
     */
    public int bombCount;
    public ObjectArray<Rect> bombs;
    /**
     * Each entry is {x, y, expiry}, where expiry is in milliseconds since startTime.
     */
    public final ArrayList<float[]> explosions;
    public final SpriteFrame ufoRegion;
    public final SpriteFrame shipRegion;
    public boolean ufoActive;
    public final SoundEffect ufoHighSound;
    public final SoundEffect ufoLowSound;
    public final SoundEffect shootSound;
    public final SoundEffect explosionSound;
    public final SoundEffect invaderKilledSound;
    public int frameCounter;
    /**
     * Per-bunker pixel masks. A zero pixel is empty space that shots and bombs pass through.
     */
    public final Pixmap[] bunkerMasks;
    public int level;
    public boolean hitEdge;

    /**
     * Loads the art and sounds, puts the UFO above the play field and the ship near the bottom,
     * then builds the first wave. spawnWave runs last because it copies pixels from ufoRegion,
     * which must already exist.
     */
    public InvadersScreen(final GameState game) {
        this.rowPoints = new int[]{50, 100, 50, 50, 100, 150, 100, 100, 50, 300, 100, 100, 100, 50, 150, 100};
        this.alienFrames = new int[]{11, 15, 19};
        this.invaderIds = new int[6][11];
        this.explosions = new ArrayList<>();
        this.marchSounds = new SoundEffect[4];
        this.bunkerMasks = new Pixmap[4];
        this.regions = new SpriteFrame[27];
        this.ufoActive = false;
        this.scoreVisible = false;
        this.ufoDirection = 1;
        this.marchStep = 1;
        this.hitEdge = false;
        this.marchLeft = false;
        this.animToggle = false;
        this.frameCounter = 0;
        this.playerShotActive = false;
        this.gameOver = false;
        this.playerDying = false;
        this.speedScale = 1;
        this.shotsFired = 0;
        // The first UFO may appear 16 seconds after the screen is built; later ones wait 15
        // seconds.
        this.ufoTimer = System.currentTimeMillis() + 16000L;
        this.killSpeedLevel = 1;
        this.marchSoundIndex = 0;
        this.lives = 3;
        this.bombs = new ObjectArray<Rect>();
        this.font = new FontRenderer(Gdx.files.internal("spaceinv.fnt"), Gdx.files.internal("todas" + game.arcadeVariant + ".png"));
        this.startTime = System.currentTimeMillis();
        // marchStep was just set to 1, so play starts on level 1 and the first wave is placed 8
        // units lower than wave 0 would be.
        this.level = this.marchStep;
        this.game = game;
        this.spriteSheet = new Texture2D(Gdx.files.internal("todas" + game.arcadeVariant + ".png"), 0);
        // Each frame is (x, y, width, height) in sheet pixels. The rest of the class refers to
        // these frames only by their index in regions.
        this.regions[0] = new SpriteFrame(this.spriteSheet, 5, 1, 8, 8);
        this.regions[1] = new SpriteFrame(this.spriteSheet, 5, 11, 8, 8);
        this.regions[2] = new SpriteFrame(this.spriteSheet, 22, 1, 11, 8);
        this.regions[3] = new SpriteFrame(this.spriteSheet, 22, 11, 11, 8);
        this.regions[4] = new SpriteFrame(this.spriteSheet, 39, 1, 12, 8);
        this.regions[5] = new SpriteFrame(this.spriteSheet, 39, 11, 12, 8);
        this.regions[6] = new SpriteFrame(this.spriteSheet, 55, 53, 1, 4);
        this.regions[7] = new SpriteFrame(this.spriteSheet, 19, 49, 16, 8);
        this.regions[8] = new SpriteFrame(this.spriteSheet, 37, 49, 16, 8);
        this.regions[9] = new SpriteFrame(this.spriteSheet, 55, 1, 16, 8);
        this.regions[10] = new SpriteFrame(this.spriteSheet, 58, 49, 8, 8);
        this.regions[11] = new SpriteFrame(this.spriteSheet, 1, 21, 3, 7);
        this.regions[12] = new SpriteFrame(this.spriteSheet, 6, 21, 3, 7);
        this.regions[13] = new SpriteFrame(this.spriteSheet, 11, 21, 3, 7);
        this.regions[14] = new SpriteFrame(this.spriteSheet, 16, 21, 3, 7);
        this.regions[15] = new SpriteFrame(this.spriteSheet, 21, 21, 3, 6);
        this.regions[16] = new SpriteFrame(this.spriteSheet, 26, 21, 3, 6);
        this.regions[17] = new SpriteFrame(this.spriteSheet, 31, 21, 3, 6);
        this.regions[18] = new SpriteFrame(this.spriteSheet, 36, 21, 3, 6);
        this.regions[19] = new SpriteFrame(this.spriteSheet, 41, 21, 3, 7);
        this.regions[20] = new SpriteFrame(this.spriteSheet, 46, 21, 3, 7);
        this.regions[21] = new SpriteFrame(this.spriteSheet, 51, 21, 3, 7);
        this.regions[22] = new SpriteFrame(this.spriteSheet, 56, 21, 3, 7);
        this.regions[23] = new SpriteFrame(this.spriteSheet, 61, 21, 6, 8);
        this.regions[24] = new SpriteFrame(this.spriteSheet, 1, 40, 16, 7);
        this.regions[25] = new SpriteFrame(this.spriteSheet, 20, 39, 21, 8);
        this.regions[26] = new SpriteFrame(this.spriteSheet, 1, 31, 16, 7);
        this.ufoRegion = new SpriteFrame(this.spriteSheet, 46, 31, 22, 16);
        this.shipRegion = new SpriteFrame(this.spriteSheet, 3, 49, 13, 8);
        this.invaderKilledSound = Gdx.audio.load(Gdx.files.internal("invaderkilled.wav"));
        this.shootSound = Gdx.audio.load(Gdx.files.internal("shoot.wav"));
        this.ufoHighSound = Gdx.audio.load(Gdx.files.internal("ufo_highpitch.wav"));
        this.ufoLowSound = Gdx.audio.load(Gdx.files.internal("ufo_lowpitch.wav"));
        this.explosionSound = Gdx.audio.load(Gdx.files.internal("explosion.wav"));
        this.marchSounds[0] = Gdx.audio.load(Gdx.files.internal("fastinvader1.wav"));
        this.marchSounds[1] = Gdx.audio.load(Gdx.files.internal("fastinvader2.wav"));
        this.marchSounds[2] = Gdx.audio.load(Gdx.files.internal("fastinvader3.wav"));
        this.marchSounds[3] = Gdx.audio.load(Gdx.files.internal("fastinvader4.wav"));
        this.camera = new ViewCamera();
        this.camera.update();
        (this.ufo = new Rect()).w = 16.0f;
        // The 16x8 UFO flies at y 275, above the top invader row of every wave.
        this.ufo.h = 8.0f;
        this.ufo.x = 0.0f;
        this.ufo.y = 275.0f;
        (this.player = new Rect()).x = 7.0f;
        // The ship rectangle is a 2-unit strip at y 20. Bombs and invaders are tested against this
        // strip, and an invader below y 21 ends the game.
        this.player.y = 20.0f;
        this.player.w = 13.0f;
        this.player.h = 2.0f;
        spawnWave(this.level);
    }

    /**
     * Copies one sprite frame's pixels into a new Pixmap of the frame's size, which the caller
     * must dispose. The texture data is prepared on demand, and the frame's normalized u and v are
     * scaled back to pixel offsets. For example, u 0.5 on a 128-wide sheet starts the copy at
     * column 64.
     */
    public static Pixmap copyRegion(final SpriteFrame spriteFrame) {
        final TextureData textureData = spriteFrame.texture.data;
        if (!textureData.isPrepared()) {
            textureData.prepare();
        }
        final Pixmap pixmap = new Pixmap(spriteFrame.width, spriteFrame.height, textureData.getFormat());
        final Pixmap consumePixmap = textureData.consumePixmap();
        pixmap.pixels.drawPixels(consumePixmap.pixels, Math.round(spriteFrame.u * spriteFrame.texture.getWidth()), Math.round(spriteFrame.v * spriteFrame.texture.getHeight()), spriteFrame.width, spriteFrame.height);
        return pixmap;
    }

    /**
     * Runs one frame in this order: UFO, score popup, HUD, ship, bunkers, shot, bombs, explosions
     * and invaders are drawn and updated, then input is read, the shot and invaders move, and the
     * batch is ended. Every draw happens between the begin at the top and an end at the bottom or
     * before the screen switch, and the downward shift runs only after the batch has ended.
     */
    @Override
    public final void render() {
        // frameCounter counts frames since the last march tick.
        ++this.frameCounter;
        final GameState game = this.game;
        game.stage.begin();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        final Scene batch = game.stage;
        // Blending must be on before any sprite is queued, so the pending vertices are flushed
        // first under the old setting.
        if (batch.blendingDisabled) {
            batch.flush();
            batch.blendingDisabled = false;
        }
        if (this.ufoActive) {
            // The UFO moves 40 units per second in ufoDirection. The exit bounds -16 and 256 lie
            // outside or on the spawn points -15 and 256, so a new UFO is not removed on its first
            // frame.
            this.ufo.x += Gdx.graphics.deltaTime * 40.0f * this.ufoDirection;
            if (this.ufo.x < -16.0f || this.ufo.x > 256.0f) {
                this.ufoActive = false;
                this.ufoTimer = System.currentTimeMillis() + 15000L;
                this.ufoHighSound.stop();
            }
            final Scene ufoBatch = game.stage;
            SpriteFrame ufoFrame;
            // The UFO alternates between two frames every 150 ms.
            if (System.currentTimeMillis() % 300L > 150L) {
                ufoFrame = this.regions[24];
            } else {
                ufoFrame = this.regions[26];
            }
            ufoBatch.draw(ufoFrame, this.ufo.x, this.ufo.y);
            if (this.playerShot != null && this.ufo.overlaps(this.playerShot)) {
                // The explosion is drawn 7 units left of the shot and expires 300 ms from now.
                this.explosions.add(new float[]{this.playerShot.x - 7.0f, this.playerShot.y, System.currentTimeMillis() - this.startTime + 300L});
                this.playerShotActive = false;
                this.playerShot = null;
                this.ufoActive = false;
                this.ufoLowSound.play();
                this.scoreVisible = true;
                this.scoreShowAt = System.currentTimeMillis() + 1500L;
                // Example: after 10 shots fired, the reward is rowPoints[10], which is 100 points.
                this.lastUfoPoints = this.rowPoints[this.shotsFired % 16];
                game.score += this.lastUfoPoints;
                this.ufoTimer = System.currentTimeMillis() + 15000L;
                this.ufoHighSound.stop();
            }
        }
        else if (this.ufoTimer < System.currentTimeMillis()) {
            // The timer is also pushed out while the UFO is active, but it is only checked when
            // the UFO is inactive.
            this.ufoTimer = System.currentTimeMillis() + 15000L;
            this.ufoActive = true;
            if (Math.random() < 0.5) {
                this.ufoDirection = 1;
                this.ufo.x = -15.0f;
            }
            else {
                this.ufo.x = 256.0f;
                this.ufoDirection = -1;
            }
            // start the looping UFO sound, keeping at most 8 stream ids
            final IntArray streamIds = this.ufoHighSound.streamIds;
            final int streamCount = streamIds.size;
            // When 8 ids are already held, the size drops by one, so the new id takes the last
            // slot instead of growing the array.
            if (streamCount == 8) {
                streamIds.size = streamCount - 1;
            }
            // On Android SoundPool, a loop count of -1 repeats until stopped, and a returned id of
            // 0 means playback failed, so nothing is recorded.
            final int streamId = this.ufoHighSound.soundPool.play(this.ufoHighSound.soundId, 0.4f, 0.4f, 1, -1, 1.0f);
            if (streamId != 0) {
                streamIds.add(streamId);
            }
        }
        // Popup timeline after a UFO hit: for 1.5 s regions[25] is drawn where the UFO stopped,
        // then for 1 s the points flash in a random color each frame, then the popup is hidden.
        if (this.scoreVisible) {
            if (this.scoreShowAt + 1000L < System.currentTimeMillis()) {
                this.scoreVisible = false;
            }
            else if (this.scoreShowAt < System.currentTimeMillis()) {
                final float red = (float)Math.random();
                final float green = (float)Math.random();
                final float blue = (float)Math.random();
                final RgbaColor pointsColor = this.font.cache.color;
                pointsColor.r = red;
                pointsColor.g = green;
                pointsColor.b = blue;
                pointsColor.a = 1.0f;
                pointsColor.clamp();
                this.font.draw(game.stage, this.lastUfoPoints + "", this.ufo.x, this.ufo.y - 4.0f);
            }
            else {
                game.stage.draw(this.regions[25], this.ufo.x, this.ufo.y);
            }
        }
        // March tick. With killSpeedLevel 1 it fires once frameCounter reaches 60; at 20 it fires
        // every 41 frames. Each tick flips the animation, plays the next of the four march sounds,
        // resets the counter and asks for a bomb.
        if (this.frameCounter > 60 - this.killSpeedLevel && !this.gameOver) {
            ++this.marchStep;
            this.animToggle = !this.animToggle;
            this.marchSounds[++this.marchSoundIndex % 4].play();
            this.frameCounter = 0;
            this.spawnBomb();
        }
        // The font color is shared with the popup and the game-over text, so it is reset to opaque
        // white before the HUD is drawn.
        final RgbaColor fontColor = this.font.cache.color;
        fontColor.r = 1.0f;
        fontColor.g = 1.0f;
        fontColor.b = 1.0f;
        fontColor.a = 1.0f;
        fontColor.clamp();
        this.font.draw(game.stage, "SCORE     HI-SCORE", 1.0f, 290.0f);
        this.font.draw(game.stage, String.format("%04d", this.score), 10.0f, 280.0f);
        this.font.draw(game.stage, String.format("%04d", this.score) + "       " + String.format("%04d", game.highScore), 10.0f, 280.0f);
        this.font.draw(game.stage, "LEVEL " + this.level, 156.0f, 0.0f);
        this.font.draw(game.stage, this.lives + "", 7.0f, 0.0f);
        // Only reserve ships are drawn: with 3 lives, two icons appear at x 15 and x 30.
        for (int i = 1; i < this.lives; ++i) {
            game.stage.draw(this.shipRegion, i * 15, 2.0f);
        }
        if (this.playerDying) {
            // The shown high score climbs by one per frame, and a new record is saved at once.
            if (game.score > game.highScore) {
                // The stored record is game.score itself, so it is exact at once even though the
                // displayed high score climbs one point per frame.
                ++game.highScore;
                final PrefsStore preferences = game.preferences;
                if (preferences.editor == null) {
                    preferences.editor = preferences.prefs.edit();
                }
                preferences.editor.putInt("highscore", game.score);
                final SharedPreferences.Editor editor = preferences.editor;
                if (editor != null) {
                    editor.apply();
                    preferences.editor = null;
                }
            }
            final Scene playerBatch = game.stage;
            SpriteFrame playerFrame;
            // The dying ship alternates between regions[7] and regions[8] every 125 ms.
            if (System.currentTimeMillis() % 250L > 125L) {
                playerFrame = this.regions[7];
            }
            else {
                playerFrame = this.regions[8];
            }
            playerBatch.draw(playerFrame, this.player.x, this.player.y);
            // During game over, lives is held at 0, the UFO sound is stopped, and GAME OVER shows
            // for 700 ms of every second.
            if (this.gameOver) {
                this.lives = 0;
                this.ufoHighSound.stop();
                if (System.currentTimeMillis() % 1000L < 700L) {
                    final RgbaColor gameOverColor = this.font.cache.color;
                    gameOverColor.r = 1.0f;
                    gameOverColor.g = 0.0f;
                    gameOverColor.b = 0.0f;
                    gameOverColor.a = 1.0f;
                    gameOverColor.clamp();
                    this.font.draw(game.stage, "         GAME OVER", 10.0f, 263.0f);
                }
            }
            else if (this.lives < 1) {
                this.gameOver = true;
                this.lives = 0;
                this.stateUntil = System.currentTimeMillis() + 5000L;
            }
            // When the pause ends in game over, the batch is ended, assets are freed and a new
            // GameScreen takes over; the early return keeps this frame from touching the freed
            // assets. Otherwise the ship respawns at x 0 with movement restored. Setting bombCount
            // to 0 makes the next spawnBomb start a fresh list.
            if (this.stateUntil < System.currentTimeMillis()) {
                if (this.gameOver) {
                    game.stage.end();
                    this.releaseResources();
                    game.setScreen(new GameScreen(game));
                    return;
                }
                this.speedScale = 1;
                this.player.x = 0.0f;
                this.bombCount = 0;
                this.playerDying = false;
            }
        }
        else {
            game.stage.draw(this.shipRegion, this.player.x, this.player.y);
        }
        // bunkerIndex keeps each bunker in step with its mask.
        int bunkerIndex = 0;
        final ObjectArray.ArrayIterator<Rect> iterator = this.bunkers.iterator();
        while (iterator.hasNext()) {
            final Rect bunker = iterator.next();
            if (this.playerShotActive && bunker.overlaps(this.playerShot)) {
                boolean hit = false;
                // The shot affects a bunker only if its column has a solid pixel somewhere in mask
                // rows 0 to 15. Otherwise it passes through.
                for (int j = 0; j < 16; ++j) {
                    if (this.bunkerMasks[bunkerIndex].pixels.getPixel((int)(this.playerShot.x - bunker.x), j) != 0) {
                        hit = true;
                        break;
                    }
                }
                if (hit) {
                    final int column = (int)(this.playerShot.x - bunker.x);
                    // Fallback impact row. It is used only if the scan below finds no solid pixel,
                    // and in that case the shot stays active.
                    int impactRow = 7 - (int)(this.playerShot.y - bunker.y);
                    final Pixmap bunkerMask = this.bunkerMasks[bunkerIndex];
                    final Pixmap copyRegion = copyRegion(this.regions[10]);
                    // Mask rows count down from the bunker's top edge, so the scan starts at the
                    // bottom and walks up to the first solid pixel, where the rising shot stops.
                    // Example: a first solid pixel at k 12 places the explosion at y 52 - 12 = 40.
                    for (int k = 16; k > 1; --k) {
                        if (bunkerMask.pixels.getPixel(column, k) != 0) {
                            this.explosions.add(new float[]{this.playerShot.x - 7.0f, 52 - k, System.currentTimeMillis() - this.startTime + 300L});
                            this.playerShotActive = false;
                            this.playerShot = null;
                            impactRow = k;
                            break;
                        }
                    }
                    bunkerMask.reset();
                    // carve the crater shape out of the bunker mask
                    for (int dx = 0; dx < 8; ++dx) {
                        for (int dy = 0; dy < 8; ++dy) {
                            if (copyRegion.pixels.getPixel(dx, dy) != 0) {
                                // The 8x8 crater is centred on the impact, covering offsets -4 to
                                // +3 on each axis.
                                bunkerMask.pixels.clearPixel(column + dx - 4, impactRow + dy - 4);
                            }
                        }
                    }
                    copyRegion.dispose();
                }
            }
            final Pixmap bunkerPixmap = this.bunkerMasks[bunkerIndex];
            // A new texture is built from the mask every frame, so carved pixels show at once.
            final PixmapData pixmapData = new PixmapData(bunkerPixmap);
            final Texture2D texture = new Texture2D(pixmapData);
            texture.minFilter = 1;
            texture.magFilter = 1;
            texture.bind();
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GlFilter.toGl(1));
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GlFilter.toGl(1));
            // queue the bunker texture as a single quad in the batch
            final Scene bunkerBatch = game.stage;
            final float x = bunker.x;
            final float y = bunker.y;
            final float width = texture.getWidth();
            final float height = texture.getHeight();
            if (!bunkerBatch.drawing) {
                throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
            }
            final Texture2D lastTexture = bunkerBatch.lastTexture;
            final float[] vertices = bunkerBatch.vertices;
            // Switching textures flushes the queued quads of the previous texture. A full vertex
            // array also forces a flush before more are added.
            if (texture != lastTexture) {
                bunkerBatch.flush();
                bunkerBatch.lastTexture = texture;
                texture.getWidth();
                texture.getHeight();
            }
            else if (bunkerBatch.vertexCount == vertices.length) {
                bunkerBatch.flush();
            }
            final float right = width + x;
            final float top = height + y;
            final float packedColor = bunkerBatch.packedColor;
            final int vertexCount = bunkerBatch.vertexCount;
            // Four vertices of five floats each (x, y, packed color, u, v). The bottom corners
            // take v 1 and the top corners v 0, so mask row 0 is drawn at the bunker's top edge;
            // this is why every mask row index counts downward from the top.
            vertices[vertexCount] = x;
            vertices[vertexCount + 1] = y;
            vertices[vertexCount + 2] = packedColor;
            vertices[vertexCount + 3] = 0.0f;
            vertices[vertexCount + 4] = 1.0f;
            vertices[vertexCount + 5] = x;
            vertices[vertexCount + 6] = top;
            vertices[vertexCount + 7] = packedColor;
            vertices[vertexCount + 8] = 0.0f;
            vertices[vertexCount + 9] = 0.0f;
            vertices[vertexCount + 10] = right;
            vertices[vertexCount + 11] = top;
            vertices[vertexCount + 12] = packedColor;
            vertices[vertexCount + 13] = 1.0f;
            vertices[vertexCount + 14] = 0.0f;
            vertices[vertexCount + 15] = right;
            vertices[vertexCount + 16] = y;
            vertices[vertexCount + 17] = packedColor;
            vertices[vertexCount + 18] = 1.0f;
            vertices[vertexCount + 19] = 1.0f;
            bunkerBatch.vertexCount = vertexCount + 20;
            // The quad is drawn now, so this frame's texture can be freed.
            bunkerBatch.flush();
            texture.dispose();
            ++bunkerIndex;
        }
        // The bunker quads used the batch's packed color. It is reset to opaque white here for the
        // sprites that follow.
        final Scene colorBatch = game.stage;
        final RgbaColor batchColor = colorBatch.color;
        batchColor.r = 1.0f;
        batchColor.g = 1.0f;
        batchColor.b = 1.0f;
        batchColor.a = 1.0f;
        batchColor.clamp();
        colorBatch.packedColor = batchColor.toFloatBits();
        if (this.playerShotActive) {
            game.stage.draw(this.regions[6], this.playerShot.x, this.playerShot.y);
        }
        if (this.bombCount > 0) {
            final ObjectArray.ArrayIterator<Rect> bombDrawIterator = this.bombs.iterator();
            while (bombDrawIterator.hasNext()) {
                final Rect bomb = bombDrawIterator.next();
                final Scene bombBatch = game.stage;
                // The identity hash fixes each bomb's animation for its whole life, and the frame
                // advances every 100 ms through four steps. Example: base 15 at tick 42 draws
                // regions[17].
                final int frameBase = this.alienFrames[Math.abs(System.identityHashCode(bomb)) % 3];
                final long tick = System.currentTimeMillis() / 100L;
                bombBatch.draw(this.regions[frameBase + (int)(tick % 4L)], bomb.x, bomb.y);
            }
            final ObjectArray.ArrayIterator<Rect> bombIterator = this.bombs.iterator();
            while (bombIterator.hasNext()) {
                final Rect bomb = bombIterator.next();
                // Bombs fall 40 units per second.
                bomb.y -= Gdx.graphics.deltaTime * 40.0f;
                // A bomb on the ship costs a life, freezes movement and starts a 1.5 s pause.
                // bombCount is set to 77 and then decremented to 76, which keeps spawnBomb blocked
                // while dying. The playerDying check stops another bomb from costing a second life
                // during the pause.
                if (bomb.overlaps(this.player) && !this.playerDying) {
                    this.explosionSound.play();
                    --this.lives;
                    this.bombCount = 77;
                    this.playerDying = true;
                    this.explosions.add(new float[]{bomb.x - 7.0f, bomb.y, System.currentTimeMillis() - this.startTime + 300L});
                    --this.bombCount;
                    this.speedScale = 0;
                    bombIterator.remove();
                    this.stateUntil = System.currentTimeMillis() + 1500L;
                    continue;
                }
                if (this.playerShotActive && bomb.overlaps(this.playerShot)) {
                    this.explosions.add(new float[]{bomb.x - 7.0f, bomb.y, System.currentTimeMillis() - this.startTime + 300L});
                    --this.bombCount;
                    bombIterator.remove();
                    continue;
                }
                // Bombs below y 7 burst on the ground.
                if (bomb.y < 7.0f) {
                    this.explosions.add(new float[]{bomb.x - 7.0f, bomb.y, System.currentTimeMillis() - this.startTime + 300L});
                    --this.bombCount;
                    bombIterator.remove();
                    continue;
                }
                int index = 0;
                final ObjectArray.ArrayIterator<Rect> bunkerHitIterator = this.bunkers.iterator();
                while (bunkerHitIterator.hasNext()) {
                    final Rect bunker = bunkerHitIterator.next();
                    // The mask row is counted from the bunker top. For a bomb at y 45 over a
                    // bunker at y 40, row 11 - 5 = 6 is tested. The damage is stamped 2 columns to
                    // the left, at row 8 - 5 = 3.
                    if (bomb.overlaps(bunker) && this.bunkerMasks[index].pixels.getPixel((int)(bomb.x - bunker.x), (int)(11.0f - (bomb.y - bunker.y))) != 0) {
                        this.damageBunker((int)(bomb.x - bunker.x - 2.0f), 8 - (int)(bomb.y - bunker.y), this.bunkerMasks[index]);
                        this.explosions.add(new float[]{bomb.x - 7.0f, bomb.y, System.currentTimeMillis() - this.startTime + 300L});
                        --this.bombCount;
                        bombIterator.remove();
                        // A replacement bomb is requested as soon as one is stopped by a bunker.
                        this.spawnBomb();
                    }
                    ++index;
                }
            }
        }
        // Each explosion draws regions[9] for its whole life. It also draws regions[10] 4 units to
        // the right while more than 100 ms remain, which is the first 200 of its 300 ms. It is
        // removed after expiry, and i-- makes the next pass read the entry that moved into the
        // removed slot.
        for (int i = 0; i < this.explosions.size(); ++i) {
            game.stage.draw(this.regions[9], this.explosions.get(i)[0], this.explosions.get(i)[1]);
            if (this.explosions.get(i)[2] - 100.0f > System.currentTimeMillis() - this.startTime) {
                game.stage.draw(this.regions[10], this.explosions.get(i)[0] + 4.0f, this.explosions.get(i)[1]);
            }
            if (this.explosions.get(i)[2] < System.currentTimeMillis() - this.startTime) {
                this.explosions.remove(i--);
            }
        }
        // An invader's row is found by matching its identity hash against invaderIds. Row 0 uses
        // frames 0 and 1, rows 1 and 2 use frames 2 and 3, and rows 3 and 4 use frames 4 and 5.
        int invaderIndex = -1;
        final ObjectArray.ArrayIterator<Rect> invaderDrawIterator = this.invaders.iterator();
        while (invaderDrawIterator.hasNext()) {
            final Rect invader = invaderDrawIterator.next();
            ++invaderIndex;
            for (int row = 0; row < 5; ++row) {
                for (int column = 0; column < 11; ++column) {
                    if (System.identityHashCode(this.invaders.get(invaderIndex)) == this.invaderIds[row][column]) {
                        switch (row) {
                            case 0: {
                                game.stage.draw(this.invaderRegion(0), invader.x, invader.y);
                                break;
                            }
                            case 1:
                            case 2: {
                                game.stage.draw(this.invaderRegion(2), invader.x, invader.y);
                                break;
                            }
                            case 3:
                            case 4: {
                                game.stage.draw(this.invaderRegion(4), invader.x, invader.y);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The displayed score climbs one point per frame until it reaches game.score.
        if (this.score != game.score) ++this.score;
        // A touch both fires and steers. fireShot does nothing while a shot is in flight or the
        // ship is dying, so holding a touch fires again only after the previous shot ends.
        if (((TouchInput) Gdx.input).isTouched()) {
            final TouchPoint touchPoint = new TouchPoint();
            this.fireShot();
            final TouchInput touchInput = (TouchInput) Gdx.input;
            int touchX;
            synchronized (touchInput) {
                touchX = touchInput.touchX[0];
            }
            touchPoint.set(touchX, ((TouchInput) Gdx.input).getY(), 0.0f);
            this.camera.unproject(touchPoint);
            // The steering target is moved 8 units left of the unprojected touch.
            touchPoint.x -= 8.0f;
            // snap to the touch point when the next step would overshoot it
            if (Math.signum(this.player.x - touchPoint.x) != Math.signum((double)(this.player.x - Math.signum(this.player.x - touchPoint.x) * Gdx.graphics.deltaTime * 100.0f * this.speedScale) - touchPoint.x)) {
                this.player.x = touchPoint.x;
            }
            else {
                this.player.x -= Math.signum(this.player.x - touchPoint.x) * Gdx.graphics.deltaTime * 100.0f * this.speedScale;
            }
        }
        if (Gdx.input.isKeyPressed(KeyEvent.KEYCODE_DPAD_LEFT)) {
            this.player.x -= Gdx.graphics.deltaTime * 100.0f * this.speedScale;
        }
        if (Gdx.input.isKeyPressed(KeyEvent.KEYCODE_DPAD_RIGHT)) {
            this.player.x += Gdx.graphics.deltaTime * 100.0f * this.speedScale;
        }
        if (Gdx.input.isKeyPressed(129)) {
            this.fireShot();
        }
        // Keeps the ship's x within 0 to 240.
        if (this.player.x < 0.0f) this.player.x = 0.0f;
        if (this.player.x > 240.0f) this.player.x = 240.0f;
        if (this.playerShotActive) {
            // The shot rises 150 units per second and bursts at the top once it passes y 278.
            this.playerShot.y += Gdx.graphics.deltaTime * 150.0f;
            if (this.playerShot.y > 278.0f) {
                this.playerShotActive = false;
                this.explosions.add(new float[]{this.playerShot.x - 7.0f, this.playerShot.y, System.currentTimeMillis() - this.startTime + 300L});
                this.playerShot = null;
            }
        }
        if (!this.gameOver) {
            final ObjectArray.ArrayIterator<Rect> invaderIterator = this.invaders.iterator();
            while (invaderIterator.hasNext()) {
                final Rect invader = invaderIterator.next();
                if (this.marchLeft) {
                    // Drift speed is killSpeedLevel + 5 units per second, so 6 at the start of a
                    // wave.
                    invader.x -= (this.killSpeedLevel + 5) * Gdx.graphics.deltaTime * this.speedScale;
                    if (invader.x < 0.0f) this.hitEdge = true;
                }
                else {
                    invader.x += (this.killSpeedLevel + 5) * Gdx.graphics.deltaTime * this.speedScale;
                    // The edges at 0 and 244 only set hitEdge. The downward shift waits until
                    // after the loop, so every invader moves in the same frame.
                    if (invader.x > 244.0f) this.hitEdge = true;
                }
                // An invader touching the ship is removed. It scores 10 points, costs a life,
                // starts a 1.5 s pause and counts toward killSpeedLevel.
                if (invader.overlaps(this.player)) {
                    this.explosionSound.play();
                    game.score += 10;
                    --this.lives;
                    this.speedScale = 0;
                    this.playerDying = true;
                    invaderIterator.remove();
                    this.stateUntil = System.currentTimeMillis() + 1500L;
                    ++this.killSpeedLevel;
                }
                // Any invader below y 21 ends the game at once, with a 7 s pause before the screen
                // changes.
                if (invader.y < 21.0f) {
                    this.explosionSound.play();
                    this.lives = 0;
                    this.gameOver = true;
                    this.playerDying = true;
                    this.speedScale = 0;
                    this.stateUntil = System.currentTimeMillis() + 7000L;
                    if (this.killSpeedLevel > 55) {
                        this.killSpeedLevel = 1;
                        this.spawnWave(++this.level);
                    }
                }
                // A shot kill raises killSpeedLevel, scores through awardKill and uses up the
                // shot. Starting from 1, the 55th such kill pushes the value past 55, and a new,
                // lower wave spawns on the next level.
                if (this.playerShotActive && invader.overlaps(this.playerShot)) {
                    ++this.killSpeedLevel;
                    this.awardKill(invader);
                    this.invaderKilledSound.play();
                    invaderIterator.remove();
                    this.playerShotActive = false;
                    this.playerShot = null;
                    if (this.killSpeedLevel > 55) {
                        this.killSpeedLevel = 1;
                        this.spawnWave(++this.level);
                    }
                }
            }
        }
        game.stage.end();
        // The shift runs after the batch has ended. It reverses the march and lowers the grid once
        // per edge contact.
        if (this.hitEdge) {
            this.shiftInvadersDown(this.invaders);
        }
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void dispose() {
    }

    /**
     * Adds a bomb below the lowest invader still listed in a randomly chosen column, while fewer
     * than three bombs are active. A column with no listed invader makes the loop pick another
     * column. The method returns after the first column with a nonzero id, even if no live invader
     * matches that id. When bombCount is 0, the list is replaced first, which drops any bombs left
     * from before a respawn.
     */
    public final void spawnBomb() {
        if (this.bombCount == 0) {
            this.bombs = new ObjectArray<Rect>();
        }
        if (this.bombCount < 3) {
            while (true) {
                final int column = (int)(Math.random() * 11.0);
                // the lowest listed invader of a random column drops the bomb
                for (int row = 5; row > -1; --row) {
                    final int id = this.invaderIds[row][column];
                    if (id != 0) {
                        final ObjectArray.ArrayIterator<Rect> iterator = this.invaders.iterator();
                        while (iterator.hasNext()) {
                            final Rect invader = iterator.next();
                            if (System.identityHashCode(invader) == id) {
                                final Rect bomb = new Rect();
                                // The 3x8 bomb starts 6 units right of the invader's x and 4 units
                                // below its y.
                                bomb.x = invader.x + 6.0f;
                                bomb.y = invader.y - 4.0f;
                                bomb.w = 3.0f;
                                bomb.h = 8.0f;
                                this.bombs.add(bomb);
                                ++this.bombCount;
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Clears from the mask the solid pixels of the 6x8 frame regions[23], with its top-left corner
     * at (offsetX, offsetY) and rows counting from the mask's top. The copied frame is disposed
     * before returning.
     */
    public final void damageBunker(final int offsetX, final int offsetY, final Pixmap pixmap) {
        final Pixmap copyRegion = copyRegion(this.regions[23]);
        pixmap.reset();
        for (int i = 0; i < 6; ++i) {
            for (int j = 0; j < 8; ++j) {
                if (copyRegion.pixels.getPixel(i, j) != 0) {
                    pixmap.pixels.clearPixel(offsetX + i, offsetY + j);
                }
            }
        }
        copyRegion.dispose();
    }

    @Override
    public final void show() {
    }

    @Override
    public final void hide() {
    }

    /**
     * Reverses the march and lowers every invader in the list by 8 units. It then clears hitEdge,
     * so the next shift needs a new edge contact.
     */
    public final void shiftInvadersDown(final ObjectArray<Rect> list) {
        this.marchLeft = !this.marchLeft;
        final ObjectArray.ArrayIterator<Rect> iterator = list.iterator();
        while (iterator.hasNext()) {
            iterator.next().y -= 8.0f;
        }
        this.hitEdge = false;
    }

    /**
     * Starts a 1x4 shot 6 units right of the ship's x at y 21, just above the ship strip. Only one
     * shot can be in flight, and none while dying. Each shot fired advances the UFO reward index.
     */
    public final void fireShot() {
        if (this.playerShotActive || this.playerDying) return;
        (this.playerShot = new Rect()).x = this.player.x + 6.0f;
        this.playerShot.y = 21.0f;
        this.playerShot.w = 1.0f;
        this.playerShot.h = 4.0f;
        this.playerShotActive = true;
        ++this.shotsFired;
        this.shootSound.play();
    }

    /**
     * Frees every sound, the font, the sprite sheet and the current bunker masks. render calls it
     * once, at game over, just before switching screens and returning.
     */
    public final void releaseResources() {
        for (final SoundEffect soundEffect : this.marchSounds) {
            soundEffect.dispose();
        }
        this.font.dispose();
        this.spriteSheet.dispose();
        this.ufoHighSound.dispose();
        this.shootSound.dispose();
        this.invaderKilledSound.dispose();
        this.explosionSound.dispose();
        this.ufoLowSound.dispose();
        for (final Pixmap mask : this.bunkerMasks) {
            mask.dispose();
        }
    }

    /**
     * Returns index while animToggle is set and index + 1 otherwise, so each even frame pairs with
     * the next and the pair alternates on every march tick.
     */
    public final SpriteFrame invaderRegion(final int index) {
        if (this.animToggle) {
            return this.regions[index];
        }
        return this.regions[index + 1];
    }

    @Override
    public final void resume() {
    }

    /**
     * Adds an explosion at the invader's own position, finds the invader's slot in rows 0 to 4 and
     * zeroes it, so drawing and bomb dropping no longer see it. It then scores 30 points for row
     * 0, 20 for rows 1 and 2, and 10 for rows 3 and 4.
     */
    public final void awardKill(final Rect rect) {
        this.explosions.add(new float[]{rect.x, rect.y, System.currentTimeMillis() - this.startTime + 300L});
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 11; ++j) {
                if (System.identityHashCode(rect) == this.invaderIds[i][j]) {
                    this.invaderIds[i][j] = 0;
                    final GameState game = this.game;
                    switch (i) {
                        default: {
                            continue;
                        }
                        case 0: {
                            game.score += 30;
                            continue;
                        }
                        case 1:
                        case 2: {
                            game.score += 20;
                            continue;
                        }
                        case 3:
                        case 4: {
                            game.score += 10;
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the bunkers, their masks and the invader grid for the given wave; each wave starts
     * 8 units lower than the one before.
     */
    public final void spawnWave(final int wave) {
        // Each bunker gets its own 22x16 mask, the same size as the bunker rects below. Bullet and
        // bomb damage clears pixels in it. The previous wave's masks are disposed first.
        for (final Pixmap mask : this.bunkerMasks) {
            if (mask != null) mask.dispose();
        }
        this.bunkerMasks[0] = copyRegion(this.ufoRegion);
        this.bunkerMasks[1] = copyRegion(this.ufoRegion);
        this.bunkerMasks[2] = copyRegion(this.ufoRegion);
        this.bunkerMasks[3] = copyRegion(this.ufoRegion);
        this.bunkers = new ObjectArray<Rect>();
        this.invaders = new ObjectArray<Rect>();
        final Rect bunker1 = new Rect();
        bunker1.y = 40.0f;
        bunker1.w = 22.0f;
        bunker1.h = 16.0f;
        bunker1.x = 25.0f;
        this.bunkers.add(bunker1);
        final Rect bunker2 = new Rect();
        bunker2.y = 40.0f;
        bunker2.w = 22.0f;
        bunker2.h = 16.0f;
        bunker2.x = 75.0f;
        this.bunkers.add(bunker2);
        final Rect bunker3 = new Rect();
        bunker3.y = 40.0f;
        bunker3.w = 22.0f;
        bunker3.h = 16.0f;
        bunker3.x = 125.0f;
        this.bunkers.add(bunker3);
        final Rect bunker4 = new Rect();
        bunker4.y = 40.0f;
        bunker4.w = 22.0f;
        bunker4.h = 16.0f;
        bunker4.x = 175.0f;
        this.bunkers.add(bunker4);
        final int dropOffset = wave * 8;
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 11; ++j) {
                final Rect invader = new Rect();
                // Columns run right to left in 18-unit steps, and the x offset per row centres the
                // narrower sprites. Example for wave 1: row 0, column 0 gets x 226, y 260; row 4,
                // column 10 gets x 44, y 196.
                final int columnX = 256 - j * 18;
                invader.x = columnX - 32;
                invader.y = 300 - i * 16 - 32 - dropOffset;
                invader.w = 16.0f;
                invader.h = 8.0f;
                switch (i) {
                    case 1:
                    case 2: {
                        invader.w = 11.0f;
                        invader.x = columnX - 11 - 20;
                        break;
                    }
                    case 3:
                    case 4: {
                        invader.w = 12.0f;
                        break;
                    }
                    case 0: {
                        invader.w = 8.0f;
                        invader.x = columnX - 8 - 22;
                        break;
                    }
                }
                this.invaders.add(invader);
                // The id is taken from the element just added, which is the last one in the list.
                this.invaderIds[i][j] = System.identityHashCode(this.invaders.get(this.invaders.size - 1));
            }
        }
    }
}
