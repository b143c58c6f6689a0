// Stand-in (glue) for one GroMore GDT native ad: whether active, its event relay and its data.
package nativead;

import app.listener.CallbackRelay;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class NativeAdItem {
    public boolean active;
    public CallbackRelay listener;
    public NativeUnifiedADData data;
}
