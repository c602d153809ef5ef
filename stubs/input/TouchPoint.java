// Part of the small game-framework replacement: a 3-component point for touch unprojection.
package input;

public class TouchPoint {
    public float x, y, z;

    public TouchPoint set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
