// Stand-in (glue) for the OPPO push result message.
package message;

import app.pushmodel.PushMessage;

public class ResultMessage extends PushMessage {
    @Override
    public String toString() {
        return "ResultMessage{type=" + type + ", code=" + resultCode + ", value=" + value + "}";
    }
}
