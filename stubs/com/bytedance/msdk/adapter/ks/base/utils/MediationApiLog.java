// Stand-in for the GroMore adapter log (com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog).
package com.bytedance.msdk.adapter.ks.base.utils;

import android.util.Log;

public class MediationApiLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
