/*
 * Wraps android.util.Log: a static debug call under a fixed tag, and instance calls that run
 * String.format before logging under the given tag.
 */
package app.cast;

import android.util.Log;

/**
 * Log of the Cast glue; messages are String.format patterns.
 */
public class CastLogger {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    public static void log(String msg) {
        Log.d("CastLogger", msg);
    }

    public void log(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
