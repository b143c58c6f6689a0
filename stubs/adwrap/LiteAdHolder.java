// Stand-in (glue) for a GroMore lite ad holder: the ad and the loader config.
package adwrap;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.qq.e.ads.LiteAbstractAD;

public class LiteAdHolder {
    public LiteAbstractAD ad;
    public MediationAdLoaderBaseFunction config;
}
