// Stand-in (glue) for Glide's resource loader: resource ids through a uri loader.
package loader;

import android.content.res.Resources;

public class ResourceUriLoader implements DataLoader {
    public final Resources resources;
    public final DataLoader uriLoader;

    public ResourceUriLoader(Resources resources, DataLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
