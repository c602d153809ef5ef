// Part of the small game-framework replacement: an image as ARGB ints in plain Java memory.
package graphics;

import android.graphics.Bitmap;

public class Pixmap {
    public final Grid pixels;

    // Pixels are always ARGB_8888 ints, so the format needs no keeping.
    public Pixmap(int width, int height, Bitmap.Config format) {
        pixels = new Grid(width, height);
    }

    public Pixmap(Bitmap bitmap) {
        this(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.getPixels(pixels.argb, 0, pixels.width, 0, 0, pixels.width, pixels.height);
    }

    // Callers switch blending off before clearing; clearPixel here always writes 0, so nothing to do.
    public void reset() {
    }

    // Plain Java memory: nothing to free.
    public void dispose() {
    }

    public static final class Grid {
        public final int width, height;
        public final int[] argb;

        Grid(int width, int height) {
            this.width = width;
            this.height = height;
            argb = new int[width * height];
        }

        boolean inside(int x, int y) {
            return x >= 0 && y >= 0 && x < width && y < height;
        }

        // 0 (transparent) outside the image.
        public int getPixel(int x, int y) {
            return inside(x, y) ? argb[y * width + x] : 0;
        }

        public void clearPixel(int x, int y) {
            if (inside(x, y)) {
                argb[y * width + x] = 0;
            }
        }

        // Copies the w x h rectangle at (srcX, srcY) of src to (0, 0).
        public void drawPixels(Grid src, int srcX, int srcY, int w, int h) {
            for (int row = 0; row < h; row++) {
                System.arraycopy(src.argb, (srcY + row) * src.width + srcX, argb, row * width, w);
            }
        }
    }
}
