// Stand-in for the GroMore Kuaishou adapter's loader base
// (com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction): it keeps the ad-network
// position id and the bridge, and hands load results to its callback.
package com.bytedance.msdk.adapter.ks.base;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import java.util.function.Function;

public class MediationAdLoaderBaseFunction {
    public String adnId;
    public Function gmBridge;
    public Function callback;

    public String getAdnId() {
        return adnId;
    }

    public Function getGMBridge() {
        return gmBridge;
    }

    public void notifyAdFailed(int code, String msg) {
        if (callback != null) {
            callback.apply(new Object[]{code, msg});
        }
    }

    public void notifyAdSuccess(Object ad, MediationAdSlotValueSet slot) {
        if (callback != null) {
            callback.apply(new Object[]{ad, slot});
        }
    }
}
