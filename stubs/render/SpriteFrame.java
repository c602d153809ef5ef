// Part of the small game-framework replacement: a rectangle of a texture, in pixels and normalised.
package render;

import graphics.Texture2D;

public class SpriteFrame {
    public final Texture2D texture;
    public final float u, v, u2, v2; // v is the top row: texture row 0 is the image's top
    public final int width, height;

    public SpriteFrame(Texture2D texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
        u = (float) x / texture.getWidth();
        v = (float) y / texture.getHeight();
        u2 = (float) (x + width) / texture.getWidth();
        v2 = (float) (y + height) / texture.getHeight();
    }
}
