package ks.adapter;

import android.content.Context;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;

/**
 * One loaded Kuaishou feed ad; start() hands it to the load context's callback as the result.
 */
public class FeedAdWrapper {
    public final AdLoadContext loadContext;
    public final KsFeedAd ad;
    public final Context context;
    public final MediationAdSlotValueSet slot;

    public FeedAdWrapper(AdLoadContext loadContext, KsFeedAd ad, Context context, MediationAdSlotValueSet slot) {
        this.loadContext = loadContext;
        this.ad = ad;
        this.context = context;
        this.slot = slot;
    }

    public void start() {
        loadContext.callback.notifyAdSuccess(this, slot);
    }
}
