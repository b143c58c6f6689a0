// Stand-in (glue) for an SDK map helper: the map's first entry value, or null for an empty map.
package mapping;

import java.util.Map;

public class MapResolver {
    public static Object resolve(Map map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        return map.values().iterator().next();
    }
}
