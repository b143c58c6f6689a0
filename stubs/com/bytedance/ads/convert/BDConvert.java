package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

/**
 * Stand-in for Ocean Engine AppConvert's BDConvert (ad conversion reporting, not served): no
 * conversion service here, so init reports nothing.
 */
public final class BDConvert {
    private BDConvert() {
    }

    public static void init(Context context, BDConvertConfig config, Activity activity) {
    }
}
