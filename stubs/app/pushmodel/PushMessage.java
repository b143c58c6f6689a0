// Stand-in (glue) for the OPPO push command message: type, result code, value and extras.
package app.pushmodel;

import com.heytap.msp.push.mode.BaseMode;

public class PushMessage extends BaseMode {
    public int type;
    public int resultCode;
    public String value;
    public String extra1;
    public String extra2;

    @Override
    public int getType() {
        return type;
    }
}
