/*
 * Defines callbacks for ad events: show, skip, close, click, errors, loaded feed, express and
 * reward-video ads, rendering and selection. Every member has an empty default body, so
 * implementers override only the events they handle.
 */
package com.gq.sy.ad

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

interface AdListener {
    fun onAdShow() {}
    fun onAdSkip() {}
    fun onAdClose() {}
    fun onAdClicked(view: View, type: Int) {}
    fun onError(code: Int, message: String) {}
    fun onLoadFeedAdSuccess(ad: TTFeedAd) {}
    fun onLoadNativeExpressAdSuccess(ad: TTNativeExpressAd) {}

    fun onAdShowOrNotCanShowAd() {

    }

    fun onAdCloseOrNotCanShowAd() {}

    fun onSelected(i: Int, value: String?, enforce: Boolean) {}
    fun onCloseIndividuation() {}

    // 激励视频
    fun onRewardClose(isRewardVerify: Boolean) {

    }

    fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
    }

    fun onRenderSuccess(view: View, width: Float, height: Float) {

    }

}
