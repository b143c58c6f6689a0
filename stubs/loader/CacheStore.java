// Stand-in (glue) for Glide's model cache: at most size entries, oldest dropped first.
package loader;

import java.util.LinkedHashMap;
import java.util.Map;

public class CacheStore {
    public final int size;
    public final Map map;

    public CacheStore(int size) {
        this.size = size;
        this.map = new LinkedHashMap(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > CacheStore.this.size;
            }
        };
    }
}
