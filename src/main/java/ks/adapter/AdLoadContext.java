package ks.adapter;

import android.content.Context;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

/**
 * What one Kuaishou ad load works with: the loader to report to, the context, the slot, and
 * whether results are delivered on the main thread.
 */
public class AdLoadContext {
    public MediationAdLoaderBaseFunction callback;
    public Context context;
    public MediationAdSlotValueSet slot;
    public boolean runOnMain;
}
