// Stand-in (glue) for the OPPO push service state: its callbacks and the registration id.
package app.push;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;

public class PushService {
    public ICallBackResultService pushCallback;
    public ISetAppNotificationCallBackService setNotificationCallback;
    public IGetAppNotificationCallBackService getNotificationCallback;
    public String registrationId;
}
