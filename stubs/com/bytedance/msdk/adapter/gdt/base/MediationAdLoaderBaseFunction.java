// Stand-in for the GroMore GDT adapter's loader base: it keeps the position id and bidding mode
// and hands load results to its callback.
package com.bytedance.msdk.adapter.gdt.base;

import java.util.function.Function;

public class MediationAdLoaderBaseFunction {
    public String adnId;
    public boolean serverBidding;
    public Function callback;

    public String getAdnId() {
        return adnId;
    }

    public boolean isServerBidding() {
        return serverBidding;
    }

    public void notifyAdFailed(int code, String msg) {
        if (callback != null) {
            callback.apply(new Object[]{code, msg});
        }
    }

    public void notifyAdSuccess(Object ad) {
        if (callback != null) {
            callback.apply(new Object[]{ad});
        }
    }
}
