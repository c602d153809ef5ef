// Part of the small game-framework replacement: text from the TrueType font file, one 8 x 8 glyph quad per character.
package render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import backend.AssetFile;
import graphics.Pixmap;
import graphics.RgbaColor;
import graphics.Texture2D;
import pixmaps.PixmapData;

public class FontRenderer {
    static final int CELL = 8, COLUMNS = 16;
    public final GlyphCache cache = new GlyphCache();
    final Texture2D texture;
    // Printable ASCII 32..126, white on transparent.
    final SpriteFrame[] glyphs = new SpriteFrame[95];

    // The image file (the sprite sheet) is not needed: the glyphs come from the font file.
    public FontRenderer(AssetFile fontFile, AssetFile imageFile) {
        Bitmap atlas = Bitmap.createBitmap(COLUMNS * CELL, 6 * CELL, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(atlas);
        Paint paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setTypeface(Typeface.createFromAsset(fontFile.assets, fontFile.path));
        paint.setTextSize(9);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < glyphs.length; i++) {
            int x = i % COLUMNS * CELL, y = i / COLUMNS * CELL;
            canvas.save();
            canvas.clipRect(x, y, x + CELL, y + CELL);
            canvas.drawText(String.valueOf((char) (32 + i)), x + CELL / 2f, y + 7, paint);
            canvas.restore();
        }
        texture = new Texture2D(new PixmapData(new Pixmap(atlas)));
        for (int i = 0; i < glyphs.length; i++) {
            glyphs[i] = new SpriteFrame(texture, i % COLUMNS * CELL, i / COLUMNS * CELL, CELL, CELL);
        }
    }

    // (x, y) is the bottom-left of the first character; characters sit 8 units apart.
    public void draw(Scene scene, String text, float x, float y) {
        float saved = scene.packedColor;
        scene.packedColor = cache.color.toFloatBits();
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (c > 32 && c < 127) {
                scene.draw(glyphs[c - 32], x + i * CELL, y);
            }
        }
        scene.packedColor = saved;
    }

    public void dispose() {
        texture.dispose();
    }

    public static class GlyphCache {
        public final RgbaColor color = new RgbaColor();
    }
}
