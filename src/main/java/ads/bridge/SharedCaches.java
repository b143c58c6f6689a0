/*
 * Holds static shared state: a concurrent map and a fixed array of four connection-task slots.
 */
package ads.bridge;

import core.ConnectionTask;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedCaches {
    public static final ConcurrentHashMap cacheMap = new ConcurrentHashMap();
    public static final ConnectionTask[] slots = new ConnectionTask[4];
}
