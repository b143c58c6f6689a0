// Stand-in for the OPPO push SDK's message base (com.heytap.msp.push.mode.BaseMode).
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
