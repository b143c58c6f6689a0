// Stand-in (glue) for the GroMore GDT native ad: the ad data, its event relay and whether bound.
package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class NativeAd {
    public boolean bound;
    public Object relay;
    public NativeUnifiedADData adData;
}
