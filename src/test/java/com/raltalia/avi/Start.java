/*
 * Runs the app end to end under Robolectric as a user would and prints what is shown. It builds
 * the menu and prints its three texts, then clicks Play and starts the game activity from the
 * intent that click produced. After that it plays the GL thread's part on a 480 x 800 surface for
 * 601 frames. A tap at frames 60 and 61 leaves the title, and from frame 90 a held touch sweeps
 * from side to side. Every 50th frame prints the screen, score and high score, and in play also
 * lives, level and invader count.
 */
package com.raltalia.avi;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.invaders.GameState;
import app.invaders.InvadersScreen;

import backend.GameGraphics;

import core.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The start: runs the app on Robolectric as a user would and prints what the user sees. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static final int WIDTH = 480, HEIGHT = 800;

    @Test
    public void run() throws InterruptedException {
        Activity menu = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        for (int id : new int[]{R.id.puntajealto, R.id.ver, R.id.paginadeinternet}) {
            System.out.println("MENU  " + ((TextView) menu.findViewById(id)).getText());
        }
        System.out.println("MENU  press Play");
        menu.findViewById(R.id.playAVI).performClick();
        // Building from the started intent gives the game activity what the menu sent.
        LanzadorBadlogic game = Robolectric.buildActivity(LanzadorBadlogic.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        GameGraphics renderer = Gdx.graphics;
        // The surface must be created and sized before the first onDrawFrame, in the same order
        // the GL thread uses.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, WIDTH, HEIGHT);
        GameState state = (GameState) game.listener;
        View view = renderer.view;
        for (int frame = 0; frame <= 600; frame++) {
            if (frame == 60) touch(view, MotionEvent.ACTION_DOWN, WIDTH / 2f);
            if (frame == 61) touch(view, MotionEvent.ACTION_UP, WIDTH / 2f);
            if (frame >= 90) {
                // Sweep the ship from side to side while holding the touch: it steers and fires.
                float x = WIDTH * (0.5f + 0.45f * (float) Math.sin(frame / 40.0));
                // The sweep opens with ACTION_DOWN so the later ACTION_MOVE events belong to one
                // held gesture.
                touch(view, frame == 90 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x);
            }
            renderer.onDrawFrame(null);
            // Prints at frames 0, 50, …, 600, thirteen lines in all.
            if (frame % 50 == 0) {
                String line = "GAME  frame " + frame + ": " + state.screen.getClass().getSimpleName()
                        + ", score " + state.score + ", hi-score " + state.highScore;
                if (state.screen instanceof InvadersScreen) {
                    InvadersScreen play = (InvadersScreen) state.screen;
                    line += ", lives " + play.lives + ", level " + play.level + ", invaders " + play.invaders.size;
                }
                System.out.println(line);
            }
            // Spaces frames about 16 ms apart in real time.
            Thread.sleep(16);
        }
    }

    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y stays at 80% of the height, 640 pixels down from the top of the surface.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, HEIGHT * 0.8f, 0));
    }
}
