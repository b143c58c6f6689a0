// Stand-in (glue) for Glide's asset-path fetcher: opens the asset by path.
package app.fetcher;

import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;

public class AssetPathFetcher implements ResourceFetcher {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    public AssetPathFetcher(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }

    public InputStream open() throws IOException {
        return assets.open(path);
    }
}
