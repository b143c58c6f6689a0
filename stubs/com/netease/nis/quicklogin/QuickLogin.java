package com.netease.nis.quicklogin;

import android.content.Context;

/**
 * Stand-in for NetEase Yidun QuickLogin (one-key carrier login, not served). One-key login is not
 * available here, so the app's own login screen is used.
 */
public class QuickLogin {
    private static QuickLogin instance;

    protected QuickLogin() {
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) instance = new QuickLogin();
        return instance;
    }

    // Added by helper mine (RouteManager.login): one-key login is not available, so every attempt
    // reports a token error and the caller opens its own login screen.
    public void onePass(com.netease.nis.quicklogin.listener.QuickLoginTokenListener listener) {
        listener.onGetTokenError(null, "一键登录不可用");
    }

    // Added by the glue (app.support.TinyDataManager's carrier role): the carrier of the current
    // prefetch, when it started, and the business id.
    public login.Operator c_3;
    public static long prefetchDataStartTime;
    public String f;
}
