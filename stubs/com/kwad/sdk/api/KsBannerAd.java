// Stand-in for the Kuaishou ad SDK's banner ad (com.kwad.sdk.api.KsBannerAd) and its listener.
package com.kwad.sdk.api;

public interface KsBannerAd {
    interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdClose();

        void onAdShow();

        void onAdShowError(int code, String msg);
    }
}
