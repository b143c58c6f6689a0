// Stand-in for the GDT SDK's interstitial ad. No ad SDK runs here: loading reports "no ad" to
// the listener and nothing is ever shown.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD implements IBidding {
    public final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            listener.onNoAD(new AdError(5004, "no ad"));
        }
    }

    public boolean isValid() {
        return false;
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }

    // Nothing to show: no ad was loaded
    public void showFullScreenAD(android.app.Activity activity) {
        if (listener != null) {
            listener.onNoAD(new AdError(4014, "ad not loaded"));
        }
    }
}
