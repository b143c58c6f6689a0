// Stand-in (glue) for the perf-item key.
package keys;

import perfdata.PerfItem;

public class PerfKeys {
    public static String keyOf(PerfItem item) {
        return item.category + "#" + item.key + "#" + item.count;
    }
}
