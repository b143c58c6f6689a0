/*
 * A raw HashMap subclass that adds nothing of its own.
 */
package app.cache;

import java.util.HashMap;

public class CacheMap extends HashMap {
}
