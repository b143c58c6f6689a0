// Stand-in (glue) for the Xiaomi push logger.
package ua;

import android.util.Log;

public class DebugLogger {
    public static void error(String msg) {
        Log.e("MiPush", msg);
    }

    public static void debug(String msg) {
        Log.d("MiPush", msg);
    }
}
