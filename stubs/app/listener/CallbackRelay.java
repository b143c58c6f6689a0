// Stand-in (glue; kept in stubs/ so the selector stand-ins can name it): relays events back to
// the object it was made for until released.
package app.listener;

public class CallbackRelay {
    public Object target;
    public final int kind;

    public CallbackRelay(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void release() {
        target = null;
    }
}
