package app.task2;

import android.content.Context;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.pi.IBidding;

/**
 * A GDT full-screen interstitial bridged to GroMore: init() creates the ad, which reports its
 * load result to loadListener.
 */
public class InterstitialHolder extends MediationBaseAdBridge {
    public IBidding gdtAd;
    public UnifiedInterstitialAD ad;
    public com.qq.e.ads.interstitial2.UnifiedInterstitialADListener loadListener;

    public void init(Context context) {
        ad = new UnifiedInterstitialAD(loadListener);
        gdtAd = ad;
    }
}
