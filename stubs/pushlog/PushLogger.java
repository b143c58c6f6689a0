// Stand-in (glue) for the Xiaomi push logger.
package pushlog;

import android.util.Log;

public class PushLogger {
    public static void log(String msg) {
        Log.w("PushLogger", msg);
    }
}
