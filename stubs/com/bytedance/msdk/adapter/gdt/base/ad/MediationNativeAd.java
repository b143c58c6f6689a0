// Stand-in for the GroMore GDT adapter's native ad base: calls by integer key; cpm and bidding
// come from the loader it was made by.
package com.bytedance.msdk.adapter.gdt.base.ad;

import android.util.SparseArray;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import java.util.function.Function;

public abstract class MediationNativeAd {
    public final MediationAdLoaderBaseFunction loader;
    public final Function mapper;
    public double cpm;

    public MediationNativeAd(MediationAdLoaderBaseFunction loader, Function mapper) {
        this.loader = loader;
        this.mapper = mapper;
    }

    public boolean isServerBidding() {
        return loader != null && loader.isServerBidding();
    }

    public double getCpm() {
        return cpm;
    }

    public abstract Object applyFunction(int key, SparseArray sparseArray, Class returnType);

    public abstract Object call(int key, ValueSet value, Class returnType);

    public abstract ValueSet values();
}
