// Stand-in for the NetEase one-key login listener (glue-only name).
package com.netease.nis.quicklogin.listener;

public interface QuickLoginListener {
    void onGetTokenSuccess(String businessId, String token);

    void onGetTokenError(String businessId, String message);
}
