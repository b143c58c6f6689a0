package app.listener;

import java.util.Map;

/**
 * Holds one map.
 */
public class MapHolder {
    public Map map;
}
