// Part of the small game-framework replacement: a handle on one asset file.
package backend;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetFile {
    public final AssetManager assets;
    public final String path;

    public AssetFile(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new RuntimeException("Cannot open asset " + path, e);
        }
    }
}
