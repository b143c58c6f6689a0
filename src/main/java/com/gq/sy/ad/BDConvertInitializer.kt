/*
 * Starts the conversion SDK at most once, on a background thread, after the privacy agreement is
 * accepted. The launch event is sent automatically only while activation has not yet been
 * recorded.
 */
package com.gq.sy.ad

import android.app.Activity
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig

object BDConvertInitializer {

    @Volatile
    private var initialized = false

    fun initAfterPrivacyAgreed(activity: Activity) {
        if (initialized) return
        // Set before the thread starts, so repeated calls while setup is still running return at
        // once.
        initialized = true
        Thread {
            initWithActivity(activity)
        }.start()
    }

    private fun initWithActivity(activity: Activity) {
        try {
            val shouldReportActivate = BDConvertReportUtil.shouldReportActivateOnInit()

            val config = BDConvertConfig()
            config.enableLog = false
            config.autoSendLaunchEvent = shouldReportActivate

            BDConvert.init(activity, config, activity)
            if (shouldReportActivate) {
                // Recorded only after init returns without throwing.
                BDConvertReportUtil.markActivateReported()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Cleared on failure so a later call can try again.
            initialized = false
        }
    }
}
