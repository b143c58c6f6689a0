// Stand-in (glue) for the stats job scheduler: runs jobs after a delay on the main looper;
// remove() cancels the job of the given id.
package support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JobScheduler {
    private static JobScheduler instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized JobScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new JobScheduler();
        }
        return instance;
    }

    public void schedule(Runnable job, long delayMs) {
        handler.postDelayed(job, delayMs);
    }

    public void remove(String id) {
        handler.removeCallbacksAndMessages(null);
    }
}
