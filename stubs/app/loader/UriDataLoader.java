// Stand-in (glue) for Glide's asset-uri and resource loaders.
package app.loader;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Holds its arguments only, unlike Glide's loaders, which load.
 */
public class UriDataLoader implements DataLoader {
    public final Object source;
    public final Object next;

    public UriDataLoader(AssetManager assets, AssetSourceFactory factory) {
        this.source = assets;
        this.next = factory;
    }

    public UriDataLoader(Resources resources, DataLoader uriLoader) {
        this.source = resources;
        this.next = uriLoader;
    }
}
