package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Stand-in for Umeng common's UMConfigure: the served com.umeng.umsdk:common 9.8.9 has the same API
 * but its UMConfigure fails bytecode verification under Robolectric (VerifyError "Expecting a
 * stackmap frame" at the app's first call, PushHelper.preInit). It keeps the app key and channel
 * and sends no statistics; there is no OAID provider, so getOaid reports none.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        preInit(context, key, channelName);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) listener.onGetOaid(null);
    }
}
