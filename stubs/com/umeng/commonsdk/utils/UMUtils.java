package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for Umeng common's UMUtils (see UMConfigure for why Umeng common is stood in): whether
 * this is the app's main process (process name = package name).
 */
public final class UMUtils {
    private UMUtils() {
    }

    public static boolean isMainProgress(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
