package com.hjq.toast;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the Toaster library's com.hjq.toast.ToastUtils (not served): shows a plain Android
 * Toast. The app never calls ToastUtils.init, so the context is the running Application.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        if (text == null) return;
        Application app = ActivityThread.currentApplication();
        if (app == null) return;
        Runnable r = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }

    public static void show(int id) {
        Application app = ActivityThread.currentApplication();
        if (app == null) return;
        show(app.getText(id));
    }
}
