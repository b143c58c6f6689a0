package com.gq.sy.ad

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.common.frame.extension.postEvent
import com.gq.sy.constant.canShowAd
import java.lang.ref.WeakReference

/**
 * The app's ad entry points. Ads are a service this build stands in for: no ad SDK serves here,
 * so no ad is ever shown, and every load reports "not shown / closed" at once, as an ad SDK does
 * when it has no fill.
 */
object AdManager {

    private val bannerContainers = mutableListOf<WeakReference<ViewGroup>>()

    /** The ad SDKs are ready at once; the splash waits for "adLoad" before it pulls the startup config. */
    fun init(app: Application) {
        Handler(Looper.getMainLooper()).post { postEvent("adLoad") }
    }

    fun loadSplashAd(activity: Activity, container: FrameLayout, listener: AdListener) {
        container.removeAllViews()
        listener.onAdCloseOrNotCanShowAd()
    }

    fun loadBannerAd(activity: Activity?, slotId: String, container: ViewGroup) {
        container.removeAllViews()
        container.visibility = View.GONE
        if (activity == null || !canShowAd) return
        // No fill: the slot stays hidden until a member change clears it for good.
        bannerContainers.add(WeakReference(container))
    }

    fun onHideAdView() {
        bannerContainers.forEach { ref ->
            ref.get()?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
        }
        bannerContainers.clear()
    }
}
