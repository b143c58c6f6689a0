// Stand-in (glue) for the push SDK's worker handler (a background looper).
package thread;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadUtils {
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("mcssdk");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
