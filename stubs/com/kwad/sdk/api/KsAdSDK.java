// Stand-in for the Kuaishou ad SDK's entry (com.kwad.sdk.api.KsAdSDK). The SDK is not present:
// its load manager answers every load with "no ad".
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return "0.0";
    }
}
