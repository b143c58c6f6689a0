// Stand-in for the OPPO push SDK's result callback.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId, String packageName, String miniPackageName);

    void onUnRegister(int code, String packageName, String miniPackageName);

    void onSetPushTime(int code, String result);

    void onGetPushStatus(int code, String status);

    void onGetNotificationStatus(int code, String status);

    void onError(int code, String message, String packageName, String miniPackageName);
}
