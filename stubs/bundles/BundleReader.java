// Stand-in (glue) for Play services' bundle helper: reads a map-valued entry.
package bundles;

import android.os.Bundle;

public class BundleReader {
    public static Object readMap(Bundle bundle, String key) {
        return bundle == null ? null : bundle.get(key);
    }
}
