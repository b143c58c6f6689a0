// Stand-in (glue) for Glide's resource-id loader.
package loader;

import android.content.res.Resources;

public class ResourceLoader implements Loader {
    public final Resources resources;
    public final DefaultProvider provider;

    public ResourceLoader(Resources resources, DefaultProvider provider) {
        this.resources = resources;
        this.provider = provider;
    }
}
