/*
 * Receives native ad load results from the KS SDK and reports success with a NativeAdWrapper
 * around the first non-null KsNativeAd, synchronously on the calling thread. SDK errors and null
 * or empty lists are reported as failures through the same callback.
 */
package ks.adapter;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.Iterator;
import java.util.List;

public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    public final AdLoadContext loadContext;

    public NativeAdLoadListener(AdLoadContext loadContext) {
        this.loadContext = loadContext;
    }

    @Override
    public final void onError(int i, String s) {
        loadContext.callback.notifyAdFailed(i, s);
    }

    @Override
    public final void onNativeAdLoad(List adList) {
        AdLoadContext owner = loadContext;
        // Later ads are ignored, and a list with only null entries returns without notifying the
        // callback.
        if (adList != null && !adList.isEmpty()) {
            Iterator it = adList.iterator();
            KsNativeAd ksNativeAd = null;
            while (it.hasNext()) {
                ksNativeAd = (KsNativeAd) it.next();
                if (ksNativeAd != null) {
                    owner.callback.notifyAdSuccess(new NativeAdWrapper(owner, ksNativeAd, owner.context, owner.slot), owner.slot);
                    return;
                }
            }
        } else {
            owner.callback.notifyAdFailed(80001, "load成功，list为空");
        }
    }
}
