/*
 * Holds one Kuaishou interstitial request for an InterstitialAdLoader. The listener field receives
 * the SDK's answer and turns it into a success or failure on owner.loader. On success the first ad
 * in the list is kept in ad, owner.loaded is set, and this controller is reported as the result.
 * From then on, load() returns that ad.
 */
package ks.adapter;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import java.util.List;
import java.util.function.Function;

/**
 * One Kuaishou interstitial load: listener takes the SDK's answer, keeps the first ad and reports
 * success or failure to the loader.
 */
public class InterstitialController {
    public final InterstitialAdLoader owner;
    public final MediationAdSlotValueSet slot;
    public final Function bridge;
    public KsInterstitialAd ad;
    public boolean muted;

    public final KsLoadManager.InterstitialAdListener listener = new KsLoadManager.InterstitialAdListener() {
        @Override
        public void onError(int code, String msg) {
            owner.loader.notifyAdFailed(code, msg);
        }

        @Override
        public void onInterstitialAdLoad(List ads) {
            // An empty or null list, or a null first entry, counts as a failure with code 80001
            // even though the SDK reported a load. Entries after the first are never looked at.
            if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                owner.loader.notifyAdFailed(80001, "load成功，list为空");
                return;
            }
            // The ad is stored before owner.loaded and the success call, so the loader can read it
            // through load() as soon as it is told.
            ad = (KsInterstitialAd) ads.get(0);
            owner.loaded = true;
            owner.loader.notifyAdSuccess(InterstitialController.this, slot);
        }

        @Override
        public void onRequestResult(int count) {
        }
    };

    public InterstitialController(InterstitialAdLoader owner, MediationAdSlotValueSet slot, Function bridge) {
        this.owner = owner;
        this.slot = slot;
        this.bridge = bridge;
    }

    public boolean isMuted() {
        return muted;
    }

    // The loaded ad, or null while none has arrived
    public Object load() {
        return ad;
    }
}
