package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's TTNativeExpressAd (not served): the ad type the app's listener names; no ad loads here. */
public interface TTNativeExpressAd {
}
