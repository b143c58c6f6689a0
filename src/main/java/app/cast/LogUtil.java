package app.cast;

import android.content.Context;
import android.util.Log;

/**
 * Log helper of the push and cast glue.
 */
public class LogUtil {
    public final int level;

    public LogUtil(int level) {
        this.level = level;
    }

    public static void log(String msg) {
        Log.d("LogUtil", msg);
    }

    // Keeps the time of the last privacy-dialog answer
    public static void saveTimestamp(Context context, long time) {
        context.getSharedPreferences("quick_login", Context.MODE_PRIVATE).edit().putLong("timestamp", time).apply();
    }
}
