// Stand-in (glue) for Glide's model loader factory.
package event;

import loader.AdLoadContext;
import loader.Loader;

public interface ItemCallback {
    Loader create(AdLoadContext context);
}
