// Part of the small game-framework replacement: touch and key state of the game view (first pointer, Android key codes).
package backend;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;

import core.InputBase;

public class TouchInput extends InputBase implements View.OnTouchListener, View.OnKeyListener {
    // Surface pixels, y down; updated and read under this object's lock.
    public final int[] touchX = new int[1];
    int touchY;
    boolean touched;
    final HashSet<Integer> keys = new HashSet<>();

    public TouchInput(GameActivityBase app, Context context, View view, GameConfig config) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent e) {
        int action = e.getActionMasked();
        touched = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        touchX[0] = (int) e.getX();
        touchY = (int) e.getY();
        return true;
    }

    @Override
    public synchronized boolean onKey(View v, int keyCode, KeyEvent e) {
        if (e.getAction() == KeyEvent.ACTION_DOWN) keys.add(keyCode);
        else if (e.getAction() == KeyEvent.ACTION_UP) keys.remove(keyCode);
        // Not consumed, so Back and the volume keys keep working.
        return false;
    }

    public synchronized boolean isTouched() {
        return touched;
    }

    public synchronized int getY() {
        return touchY;
    }

    @Override
    public synchronized boolean isKeyPressed(int key) {
        return keys.contains(key);
    }
}
