package ks.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    // Notes which class ran a load for the context's app
    public static void report(String source, Context context) {
        Log.d("AppHelper", source + " " + context.getPackageName());
    }
}
