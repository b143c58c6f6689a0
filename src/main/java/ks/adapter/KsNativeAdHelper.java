/*
 * Starts a Kuaishou native-ad load for a GroMore native loader. It packs the loader, context and
 * slot into an AdLoadContext and parses the loader's ad-network id as a position id. It then hands
 * a KsScene for that id, together with a NativeAdLoadListener, to the SDK. The listener, not this
 * method, reports a successful result.
 */
package ks.adapter;

import android.content.Context;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * Loads Kuaishou native ads for a GroMore native loader; results reach the loader through a
 * NativeAdLoadListener.
 */
public class KsNativeAdHelper {
    public void load(Context context, MediationAdSlotValueSet slot, KsNativeLoader loader) {
        AdLoadContext loadContext = new AdLoadContext();
        loadContext.callback = loader;
        loadContext.context = context;
        loadContext.slot = slot;
        long posId;
        try {
            // The id must parse as a long. A null, blank or non-numeric id reports failure 80001,
            // and no request is made.
            posId = Long.parseLong(loader.getAdnId());
        } catch (Exception e) {
            loader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        new KsLoadManager().loadNativeAd(new KsScene.Builder(posId).build(), new NativeAdLoadListener(loadContext));
    }
}
