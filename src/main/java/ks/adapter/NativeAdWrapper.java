package ks.adapter;

import android.content.Context;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsNativeAd;

/**
 * One loaded Kuaishou native ad with the context and slot it was loaded for.
 */
public class NativeAdWrapper {
    public final AdLoadContext loadContext;
    public final KsNativeAd ad;
    public final Context context;
    public final MediationAdSlotValueSet slot;

    public NativeAdWrapper(AdLoadContext loadContext, KsNativeAd ad, Context context, MediationAdSlotValueSet slot) {
        this.loadContext = loadContext;
        this.ad = ad;
        this.context = context;
        this.slot = slot;
    }
}
