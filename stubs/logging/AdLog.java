// Stand-in (glue) for the GroMore adapter log.
package logging;

import android.util.Log;

public class AdLog {
    public static void log(String msg) {
        Log.i("TMe", msg);
    }
}
