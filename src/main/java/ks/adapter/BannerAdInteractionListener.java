/*
 * Relays KsBannerAd interaction callbacks to the mediation ad on the owning banner adapter. Click,
 * close and show each fill a fresh SparseArray with their own event code and pass it to
 * mGMAd.apply, while show errors are only logged.
 */
package ks.adapter;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsBannerAd;

import k8.MediationEventHelper;

public final class BannerAdInteractionListener implements KsBannerAd.BannerAdInteractionListener {
    /**
     * Read through its MediationBaseAdBridge base on every callback, so mGMAd is looked up each
     * time rather than captured at construction.
     */
    public final BannerAdAdapter bannerAd;

    public BannerAdInteractionListener(BannerAdAdapter bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public final void onAdClicked() {
        MediationBaseAdBridge bridge = bannerAd;
        // With no mediation ad attached, the event is dropped without error.
        if (bridge.mGMAd  != null) {
            SparseArray<Object> array = new SparseArray<>();
            // Only the first argument differs across callbacks: 1009 here, 1014 on close, 1008 on
            // show.
            MediationEventHelper.fillEvent(1009, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public final void onAdClose() {
        MediationBaseAdBridge bridge = bannerAd;
        if (bridge.mGMAd  != null) {
            SparseArray<Object> array = new SparseArray<>();
            MediationEventHelper.fillEvent(1014, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public final void onAdShow() {
        MediationBaseAdBridge bridge = bannerAd;
        if (bridge.mGMAd  != null) {
            SparseArray<Object> array = new SparseArray<>();
            MediationEventHelper.fillEvent(1008, array, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(array);
        }
    }

    @Override
    public final void onAdShowError(int code, String msg) {
        MediationApiLog.i("ksBanner", "onAdShowError code: " + code + " msg: " + msg);
    }
}
