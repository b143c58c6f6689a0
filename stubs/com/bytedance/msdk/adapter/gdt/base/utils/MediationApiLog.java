// Stand-in for the GroMore GDT adapter log (com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog).
package com.bytedance.msdk.adapter.gdt.base.utils;

import android.util.Log;

public class MediationApiLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i("MediationApiLog", msg);
    }
}
