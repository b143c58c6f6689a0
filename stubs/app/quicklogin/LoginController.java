// Stand-in (glue) for the one-key login controller: the last event and the token listener.
package app.quicklogin;

import java.lang.ref.Reference;

public class LoginController {
    public Reference tokenListenerRef;
    public int lastEvent;
    public int lastCode;

    public static void notifyEvent(LoginController controller, int event, int code) {
        controller.lastEvent = event;
        controller.lastCode = code;
    }
}
