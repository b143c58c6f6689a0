// Stand-in for the OPPO push SDK's get-notification-switch callback.
package com.heytap.msp.push.callback;

public interface IGetAppNotificationCallBackService {
    void onGetAppNotificationSwitch(int code, int state);
}
