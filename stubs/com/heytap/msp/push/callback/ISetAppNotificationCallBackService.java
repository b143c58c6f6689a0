// Stand-in for the OPPO push SDK's set-notification-switch callback.
package com.heytap.msp.push.callback;

public interface ISetAppNotificationCallBackService {
    void onSetAppNotificationSwitch(int code);
}
