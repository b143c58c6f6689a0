package ks.adapter;

import android.app.Activity;
import java.lang.ref.WeakReference;

/**
 * Keeps the activity an ad is to be shown in, once it is ready.
 */
public class ActivityAdapter {
    public WeakReference<Activity> activity;

    public void onActivityReady(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
