// Stand-in for the GroMore GDT adapter's ad bridge (MediationBaseAdBridge): mGMAd receives the
// ad's events; the reward is what the mediation layer set.
package com.bytedance.msdk.adapter.gdt.base.proto;

import java.util.function.Function;

public class MediationBaseAdBridge {
    public Function mGMAd;
    public int rewardAmount;
    public String rewardName;

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
