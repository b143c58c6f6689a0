// Stand-in for the NetEase one-key login token listener (glue-only name).
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenError(String operatorType, String message);

    void onCancelGetToken();
}
