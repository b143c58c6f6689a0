/*
 * Exposes one process-wide MapHolder whose map is a synchronized CacheMap, created once when the
 * class initializes.
 */
package app.cache;

import app.listener.MapHolder;

import java.util.Collections;

public abstract class AppCache {
    public static final MapHolder sharedCache;

    static {
        MapHolder holder = new MapHolder();
        holder.map = Collections.synchronizedMap(new CacheMap());
        sharedCache = holder;
    }
}
