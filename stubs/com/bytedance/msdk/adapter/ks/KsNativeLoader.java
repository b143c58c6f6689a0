// Stand-in for the GroMore Kuaishou native loader (com.bytedance.msdk.adapter.ks.KsNativeLoader).
package com.bytedance.msdk.adapter.ks;

import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;

public class KsNativeLoader extends MediationAdLoaderBaseFunction {
}
