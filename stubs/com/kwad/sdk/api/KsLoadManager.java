// Stand-in for the Kuaishou ad SDK's load manager (com.kwad.sdk.api.KsLoadManager). No ad SDK
// runs here: every load reports "no ad".
package com.kwad.sdk.api;

import java.util.List;

public class KsLoadManager {
    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List ads);

        void onRequestResult(int count);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (listener != null) {
            listener.onError(40003, "no ad");
        }
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (listener != null) {
            listener.onError(40003, "no ad");
        }
    }
}
