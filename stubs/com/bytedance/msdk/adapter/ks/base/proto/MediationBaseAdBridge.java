// Stand-in for the GroMore Kuaishou adapter's ad bridge
// (com.bytedance.msdk.adapter.ks.base.proto.MediationBaseAdBridge): mGMAd receives the ad's events.
package com.bytedance.msdk.adapter.ks.base.proto;

import java.util.function.Function;

public class MediationBaseAdBridge {
    public Function mGMAd;
}
