// Stand-in (glue) for the GroMore GDT interstitial loader: prepare() makes the ad object that
// load events carry.
package app.gdt;

import java.util.function.Function;

public class GdtInterstitialLoader {
    public GdtInterstitialAd ad;
    public Function loadCallback;

    public void prepare() {
        if (ad == null) {
            ad = new GdtInterstitialAd();
        }
    }
}
