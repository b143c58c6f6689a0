package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * Stand-in for Umeng push's PushAgent (the served push 6.0.1 lacks UPushRegisterCallback and
 * PushAgent.setup and carries native libraries). It keeps the app's settings and handlers;
 * register hands the callback this install's device token (made once, kept in preferences), on
 * the main thread. No pushes arrive.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private int displayNotificationNumber;
    private String resourcePackageName;
    private boolean packageListenerEnable = true;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /**
     * Ignores its arguments; Umeng's setup configures the push SDK with the app key and secret.
     */
    public static void setup(Context context, String appKey, String messageSecret) {
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public boolean isPackageListenerEnable() {
        return packageListenerEnable;
    }

    public void setPackageListenerEnable(boolean enable) {
        packageListenerEnable = enable;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /**
     * Umeng's register fetches the token from its servers and may call onFailure; here onSuccess
     * always follows, with a random token made once locally.
     */
    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("upush_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            byte[] bytes = new byte[33];
            new SecureRandom().nextBytes(bytes);
            token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
            prefs.edit().putString("device_token", token).apply();
        }
        String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }
}
