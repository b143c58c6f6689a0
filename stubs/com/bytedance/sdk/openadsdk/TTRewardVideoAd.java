package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's TTRewardVideoAd (not served): the ad type the app's listener names; no ad loads here. */
public interface TTRewardVideoAd {
}
