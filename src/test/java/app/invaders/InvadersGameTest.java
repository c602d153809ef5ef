package app.invaders;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import backend.GameGraphics;

import core.Gdx;
import com.raltalia.avi.LanzadorBadlogic;

import input.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@RunWith(RobolectricTestRunner.class)
public class InvadersGameTest {
    LanzadorBadlogic activity;
    GameGraphics gfx;
    GameState game;

    // Starts the game activity and plays the GL thread's part on a 512 x 600 surface (2 pixels per world unit).
    void start() {
        activity = Robolectric.buildActivity(LanzadorBadlogic.class).setup().get();
        gfx = Gdx.graphics;
        gfx.onSurfaceCreated(null, null);
        gfx.onSurfaceChanged(null, 512, 600);
        gfx.onDrawFrame(null);
        game = (GameState) activity.listener;
    }

    // Touch at world (x, y): surface pixels, y down.
    void touch(int action, float x, float y) {
        gfx.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * 2, 600 - y * 2, 0));
    }

    void key(int action, int code) {
        gfx.view.dispatchKeyEvent(new KeyEvent(action, code));
    }

    // One frame with a chosen time step, so movement is exact.
    void frame(float dt) {
        gfx.deltaTime = dt;
        game.render();
    }

    SharedPreferences prefs() {
        return activity.getSharedPreferences("com.raltalia.avi", Context.MODE_PRIVATE);
    }

    // Starts a game from the title screen with a touch away from the mystery ship, then lifts the finger.
    InvadersScreen play() {
        start();
        touch(MotionEvent.ACTION_DOWN, 200, 100);
        gfx.onDrawFrame(null);
        touch(MotionEvent.ACTION_UP, 200, 100);
        return (InvadersScreen) game.screen;
    }

    static Rect rect(float x, float y, float w, float h) {
        Rect r = new Rect();
        r.x = x;
        r.y = y;
        r.w = w;
        r.h = h;
        return r;
    }

    void shotAt(InvadersScreen s, float x, float y) {
        s.playerShot = rect(x, y, 1, 4);
        s.playerShotActive = true;
    }

    // Counts the GL texture names generated and not yet deleted.
    @Implements(GLES20.class)
    public static class LiveTextures extends ShadowGLES20 {
        static int live;

        @Implementation
        protected static void glGenTextures(int n, int[] textures, int offset) {
            ShadowGLES20.glGenTextures(n, textures, offset);
            live += n;
        }

        @Implementation
        protected static void glDeleteTextures(int n, int[] textures, int offset) {
            live -= n;
        }
    }

    @Test
    public void gameActivityStartsFullScreenAndShowsTitle() {
        activity = Robolectric.buildActivity(LanzadorBadlogic.class).setup().get();
        assertSame(activity, Gdx.app);
        assertSame(activity.graphics, Gdx.graphics);
        assertSame(activity.input, Gdx.input);
        assertSame(activity.audio, Gdx.audio);
        assertSame(activity.files, Gdx.files);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = content.getChildAt(0);
        assertSame(activity.graphics.view, view);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        game = (GameState) activity.listener;
        assertNull(game.screen);

        Gdx.gl = null;
        activity.graphics.onSurfaceCreated(null, null);
        assertNotNull(Gdx.gl);
        activity.graphics.onSurfaceChanged(null, 512, 600);
        activity.graphics.onDrawFrame(null);
        assertTrue(game.screen instanceof GameScreen);
        assertEquals(77, game.highScore);
        assertEquals("X", game.arcadeVariant);
        assertNotNull(game.stage);
    }

    @Test
    public void titleScreenClimbsHighScoreTogglesVariantAndStartsGame() {
        start();
        game.score = 80;
        gfx.onDrawFrame(null);
        gfx.onDrawFrame(null);
        assertEquals(79, game.highScore);
        assertFalse(prefs().contains("highscore"));
        gfx.onDrawFrame(null);
        assertEquals(80, game.highScore);
        assertEquals(80, prefs().getInt("highscore", 0));

        // Holding the mystery ship: the 777th frame switches the sprite set and saves it.
        touch(MotionEvent.ACTION_DOWN, 76, 190);
        for (int i = 0; i < 776; i++) gfx.onDrawFrame(null);
        assertEquals("X", game.arcadeVariant);
        gfx.onDrawFrame(null);
        assertEquals("Y", game.arcadeVariant);
        assertEquals("Y", prefs().getString("arcade", null));
        touch(MotionEvent.ACTION_UP, 76, 190);

        // A touch elsewhere saves a pending high score at once and starts a game.
        game.score = 120;
        touch(MotionEvent.ACTION_DOWN, 200, 100);
        gfx.onDrawFrame(null);
        assertEquals(120, prefs().getInt("highscore", 0));
        InvadersScreen s = (InvadersScreen) game.screen;
        assertEquals(0, game.score);
        assertEquals(55, s.invaders.size);
        assertEquals(4, s.bunkers.size);
        assertEquals(3, s.lives);
    }

    @Test
    public void playMarchesSteersAndShootsOnce() {
        InvadersScreen s = play();
        float x0 = s.invaders.get(0).x;
        s.frameCounter = 60;
        boolean anim = s.animToggle;
        frame(0.1f);
        assertNotEquals(anim, s.animToggle);
        assertEquals(1, s.bombCount);
        // Marching right at killSpeedLevel + 5 = 6 units per second.
        assertEquals(x0 + 0.6f, s.invaders.get(0).x, 1e-4);

        // A touch at the right edge fires and steers right at 100 units per second.
        touch(MotionEvent.ACTION_DOWN, 255, 10);
        frame(0.1f);
        assertEquals(17, s.player.x, 1e-4);
        assertTrue(s.playerShotActive);
        Rect shot = s.playerShot;
        frame(0.1f);
        assertSame(shot, s.playerShot);
        assertEquals(1, s.shotsFired);
        for (int i = 0; i < 30; i++) frame(0.1f);
        assertEquals(240, s.player.x, 1e-4);
        touch(MotionEvent.ACTION_UP, 255, 10);

        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        frame(0.1f);
        assertEquals(230, s.player.x, 1e-4);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
        frame(0.1f);
        assertEquals(230, s.player.x, 1e-4);
    }

    @Test
    public void killsScoreByRowAndUfoByShotCount() {
        InvadersScreen s = play();
        Rect row0 = s.invaders.get(0), row1 = s.invaders.get(11), row4 = s.invaders.get(44);
        int[] points = {30, 20, 10};
        Rect[] targets = {row0, row1, row4};
        for (int i = 0; i < 3; i++) {
            int before = game.score;
            shotAt(s, targets[i].x + 2, targets[i].y + 2);
            frame(0);
            assertEquals(points[i], game.score - before);
            assertFalse(s.playerShotActive);
        }
        assertEquals(52, s.invaders.size);

        // The UFO arrives at one side, moving inwards.
        s.ufoTimer = 0;
        frame(0);
        assertTrue(s.ufoActive);
        assertEquals(s.ufoDirection == 1 ? -15 : 256, s.ufo.x, 0);
        // Its points follow the 16-entry table by shots fired.
        int[] shots = {10, 25};
        int[] ufoPoints = {100, 300};
        for (int i = 0; i < 2; i++) {
            s.ufoActive = true;
            s.ufo.x = 100;
            s.shotsFired = shots[i];
            int before = game.score;
            shotAt(s, 105, 276);
            frame(0);
            assertEquals(ufoPoints[i], game.score - before);
            assertFalse(s.ufoActive);
        }
    }

    @Test
    public void bombsCostLivesAndGameOverReturnsToTitle() {
        InvadersScreen s = play();
        for (int life = 2; life >= 0; life--) {
            s.bombs.add(rect(s.player.x + 2, 18, 3, 8));
            s.bombCount = 1;
            frame(0);
            assertEquals(life, s.lives);
            assertTrue(s.playerDying);
            assertEquals(0, s.speedScale);
            if (life > 0) {
                s.stateUntil = 0;
                frame(0);
                assertFalse(s.playerDying);
                assertEquals(1, s.speedScale);
            }
        }
        // A record is saved on the first frame, while the shown high score still climbs.
        game.score = game.highScore + 100;
        frame(0);
        assertTrue(s.gameOver);
        assertEquals(game.score, prefs().getInt("highscore", 0));
        assertTrue(game.highScore < game.score);
        s.stateUntil = 0;
        frame(0);
        assertTrue(game.screen instanceof GameScreen);
        assertEquals(game.score, prefs().getInt("highscore", 0));

        // An invader reaching the ground ends the game whatever lives remain.
        touch(MotionEvent.ACTION_DOWN, 200, 100);
        frame(0);
        s = (InvadersScreen) game.screen;
        s.invaders.get(40).y = 20;
        frame(0);
        assertTrue(s.gameOver);
        assertEquals(0, s.lives);
    }

    @Test
    @Config(shadows = LiveTextures.class)
    public void edgeDropCarvingAndWaveChange() {
        InvadersScreen s = play();
        // The bunker textures made each frame are freed: no more textures live after more frames.
        frame(0);
        int live = LiveTextures.live;
        frame(0);
        frame(0);
        assertEquals(live, LiveTextures.live);
        float y0 = s.invaders.get(5).y;
        s.invaders.get(0).x = 245;
        frame(0);
        assertTrue(s.marchLeft);
        assertFalse(s.hitEdge);
        assertEquals(y0 - 8, s.invaders.get(5).y, 0);
        float x5 = s.invaders.get(5).x;
        frame(0.1f);
        assertEquals(x5 - 0.6f, s.invaders.get(5).x, 1e-4);

        // A shot from below carves an 8 x 8 crater around the lowest solid pixel of its column.
        shotAt(s, 30, 38);
        frame(0);
        assertFalse(s.playerShotActive);
        assertEquals(0, s.bunkerMasks[0].pixels.getPixel(5, 15));
        assertEquals(0, s.bunkerMasks[0].pixels.getPixel(1, 11));
        assertNotEquals(0, s.bunkerMasks[0].pixels.getPixel(5, 10));
        assertNotEquals(0, s.bunkerMasks[0].pixels.getPixel(9, 15));
        // A bomb from above carves a 6 x 8 crater near the top.
        s.bombs.add(rect(80, 50, 3, 8));
        s.bombCount = 1;
        frame(0);
        assertEquals(0, s.bunkerMasks[1].pixels.getPixel(5, 0));
        assertNotEquals(0, s.bunkerMasks[1].pixels.getPixel(5, 6));
        assertNotEquals(0, s.bunkerMasks[1].pixels.getPixel(2, 0));

        // The 55th kill brings the next wave, 8 units lower, with whole bunkers.
        s.killSpeedLevel = 55;
        Rect last = s.invaders.get(0);
        shotAt(s, last.x + 2, last.y + 2);
        frame(0);
        assertEquals(2, s.level);
        assertEquals(1, s.killSpeedLevel);
        assertEquals(55, s.invaders.size);
        assertEquals(252, s.invaders.get(0).y, 0);
        assertNotEquals(0, s.bunkerMasks[0].pixels.getPixel(5, 15));
    }
}
