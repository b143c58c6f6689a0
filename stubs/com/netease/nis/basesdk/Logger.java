// Stand-in for the NetEase SDK logger (glue-only name).
package com.netease.nis.basesdk;

import android.util.Log;

public class Logger {
    public static void e(String msg) {
        Log.e("QuickLogin", String.valueOf(msg));
    }
}
