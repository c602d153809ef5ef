// Part of the small game-framework replacement: texture data over a pixmap already in memory.
package pixmaps;

import graphics.Pixmap;
import graphics.TextureData;

public class PixmapData extends TextureData {
    public PixmapData(Pixmap pixmap) {
        super(null, pixmap);
    }
}
