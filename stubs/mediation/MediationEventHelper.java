// Stand-in (glue) for the GroMore event helper: puts an event code and its extra class into the
// array handed to the ad's callback.
package mediation;

import android.util.SparseArray;

public class MediationEventHelper {
    public static void putEvent(int code, SparseArray array, int codeKey, int extraKey, Class extra) {
        array.put(codeKey, code);
        array.put(extraKey, extra);
    }
}
