// Part of the small game-framework replacement: a texture's pixels, decoded from a PNG asset on prepare().
package graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import backend.AssetFile;

public class TextureData {
    final AssetFile file;
    Pixmap pixmap;

    public TextureData(AssetFile file, Pixmap pixmap) {
        this.file = file;
        this.pixmap = pixmap;
    }

    public boolean isPrepared() {
        return pixmap != null;
    }

    public void prepare() {
        try (InputStream in = file.read()) {
            pixmap = new Pixmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Bitmap.Config getFormat() {
        return Bitmap.Config.ARGB_8888;
    }

    // The whole texture's pixels; it stays owned by this data.
    public Pixmap consumePixmap() {
        return pixmap;
    }
}
