package com.xiaomi.push.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;

/**
 * Stand-in for the Xiaomi push SDK's obfuscated h0_2 (not served): A() tells whether the system is
 * MIUI, whose status bar answers notification-settings calls; e(...) makes such a call on its
 * provider (arg is not part of that call).
 */
public final class h0_2 {
    private static final Uri STATUS_BAR = Uri.parse("content://statusbar.notification");

    private h0_2() {
    }

    public static boolean A() {
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"));
    }

    public static Bundle e(Context context, String method, String packageName, String arg, Bundle extras) {
        return context.getContentResolver().call(STATUS_BAR, method, packageName, extras);
    }
}
