// Stand-in (glue) for the GroMore GDT reward video loader: prepareAd() makes the ad object that
// load events carry.
package gdt;

import java.util.function.Function;

public class RewardVideoLoader {
    public RewardVideoAd rewardAd;
    public Function callback;

    public void prepareAd() {
        if (rewardAd == null) {
            rewardAd = new RewardVideoAd();
        }
    }
}
