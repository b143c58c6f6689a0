// Stand-in (glue) for an SDK error log.
package support;

import android.util.Log;

public class ErrorLog {
    public static void log(Throwable t) {
        Log.e("ErrorLog", String.valueOf(t), t);
    }
}
