// Stand-in (glue) for Glide's option cache-key updater.
package encode;

import java.security.MessageDigest;

public interface CacheKeyWriter {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
