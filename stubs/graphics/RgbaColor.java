// Part of the small game-framework replacement: an RGBA colour, components 0..1.
package graphics;

public class RgbaColor {
    public float r = 1, g = 1, b = 1, a = 1;

    public void clamp() {
        r = Math.max(0, Math.min(1, r));
        g = Math.max(0, Math.min(1, g));
        b = Math.max(0, Math.min(1, b));
        a = Math.max(0, Math.min(1, a));
    }

    // Bytes R, G, B, A (little-endian) packed into a float, as the sprite vertices carry colour.
    public float toFloatBits() {
        int bits = (int) (255 * a) << 24 | (int) (255 * b) << 16 | (int) (255 * g) << 8 | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff); // bit 24 cleared: never a NaN
    }
}
