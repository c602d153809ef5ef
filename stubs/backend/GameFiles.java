// Part of the small game-framework replacement: file handles over the app's assets.
package backend;

import android.content.Context;
import android.content.res.AssetManager;

public class GameFiles {
    final AssetManager assets;

    public GameFiles(AssetManager assets, Context context) {
        this.assets = assets;
    }

    public AssetFile internal(String path) {
        return new AssetFile(assets, path);
    }
}
