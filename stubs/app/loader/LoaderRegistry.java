// Stand-in (glue) for Glide's model loader registry: loaders built by model and data class.
package app.loader;

import java.util.HashMap;
import java.util.Map;

public class LoaderRegistry {
    public final Map<String, DataLoader> loaders = new HashMap<>();

    public DataLoader build(Class modelClass, Class dataClass) {
        return loaders.get(modelClass.getName() + "->" + dataClass.getName());
    }
}
