// Stand-in (glue) for the GroMore adapter's event helper: puts an event code and its extra class
// into the array handed to mGMAd.
package k8;

import android.util.SparseArray;

public class MediationEventHelper {
    public static void fillEvent(int code, SparseArray array, int codeKey, int extraKey, Class extra) {
        array.put(codeKey, code);
        array.put(extraKey, extra);
    }
}
