/*
 * Static helpers run work on a lazily created single-thread pool, post runnables to the main
 * looper, and occasionally write a marker string to preferences.
 */
package app.task2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadUtils {
    /**
     * Created on first use inside the synchronized submit methods. With one core thread, one
     * maximum thread and an unbounded queue, tasks run one at a time in submission order.
     */
    public static volatile ThreadPoolExecutor executor = null;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static synchronized Future submitTask(Callable callable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return executor.submit(callable);
    }

    public static synchronized void executeInBackground(Runnable runnable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        executor.execute(runnable);
    }

    public static void recordGdtSample(String str, Context context) {
        // nextInt(100) yields 0 to 99, so only draws 0 to 4 write, about 5 calls in 100. Write
        // errors are printed and not rethrown.
        if (context != null && random.nextInt(100) < 5) {
            try {
                context.getSharedPreferences("cb_test", 0).edit().putString("gdt", str).apply();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
