// Stand-in (glue) for Glide's asset fetcher factory.
package app.loader;

import android.content.res.AssetManager;
import app.fetcher.ResourceFetcher;

public interface AssetSourceFactory {
    ResourceFetcher createSource(AssetManager assets, String path);
}
