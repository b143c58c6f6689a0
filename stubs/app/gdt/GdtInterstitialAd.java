// Stand-in (glue) for the GroMore GDT interstitial ad: eventCallback receives its events.
package app.gdt;

import java.util.function.Function;

public class GdtInterstitialAd {
    public Function eventCallback;
}
