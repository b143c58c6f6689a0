// Stand-in for the GroMore Kuaishou interstitial loader (com.bytedance.msdk.adapter.ks.KsInterstitialLoader).
package com.bytedance.msdk.adapter.ks;

import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;

public class KsInterstitialLoader extends MediationAdLoaderBaseFunction {
}
