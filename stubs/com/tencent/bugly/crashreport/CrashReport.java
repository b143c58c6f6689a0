package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's CrashReport: the served com.tencent.bugly:crashreport AAR needs its native
 * libraries, which Robolectric cannot load. Crashes are not reported anywhere; the platform's own
 * handling stays.
 */
public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
