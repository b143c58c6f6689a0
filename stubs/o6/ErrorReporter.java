// Stand-in (glue) for an SDK error reporter.
package o6;

import android.util.Log;

public class ErrorReporter {
    public static void report(Throwable t) {
        Log.e("ErrorReporter", String.valueOf(t), t);
    }
}
