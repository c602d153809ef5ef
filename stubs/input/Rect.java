// Part of the small game-framework replacement: an axis-aligned rectangle.
package input;

public class Rect {
    public float x, y, w, h;

    public boolean overlaps(Rect r) {
        return x < r.x + r.w && x + w > r.x && y < r.y + r.h && y + h > r.y;
    }
}
