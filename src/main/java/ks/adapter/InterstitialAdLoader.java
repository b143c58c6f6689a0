/*
 * Starts a KS interstitial load for a mediation slot. The loader's ad unit id is converted to a
 * long for a KsScene, and an InterstitialController built from this object, the slot and the
 * loader's bridge supplies the listener that receives the result.
 */
package ks.adapter;

import com.bytedance.msdk.adapter.ks.KsInterstitialLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public final class InterstitialAdLoader {
    public final KsInterstitialLoader loader;
    public boolean loaded;

    public InterstitialAdLoader(KsInterstitialLoader loader) {
        this.loader = loader;
    }

    public final void loadAd(MediationAdSlotValueSet slot) {
        MediationAdLoaderBaseFunction baseLoader = loader;
        long adnId;
        // Any exception while reading or converting the id is reported as failure 80001 and stops
        // the load before any SDK call.
        try {
            adnId = Long.valueOf(baseLoader.getAdnId());
        } catch (Exception exception) {
            baseLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }

        KsScene scene = new KsScene.Builder(adnId).build();
        InterstitialController controller = new InterstitialController(this, slot, baseLoader.getGMBridge());
        MediationApiLog.i("TMe", "ks_KsInterstitialLoader loadAd");
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, controller.listener);
    }
}
