package app.log;

import android.util.Log;

/**
 * Log of the GDT ad glue.
 */
public class AdLog {
    public static void log(String msg) {
        Log.i("TMe", msg);
    }
}
