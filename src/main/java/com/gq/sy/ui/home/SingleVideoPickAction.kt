/*
 * Stores the chosen processing type and logs the click, then opens a single-video picker whose
 * result goes to SingleVideoPickedCallback.
 */
package com.gq.sy.ui.home

import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.manager.PictureManager

internal class SingleVideoPickAction(private val fragment: HomeWatermarkV2Fragment) :
    Function1<String, Unit> {
    override fun invoke(picked: String) {
        fragment.viewModel.wmProcessType.value = picked
        WmEventTracker.clickTypedWatermarkUpload("首页", picked)
        // With no host activity the picker is skipped, after the type and the click are recorded.
        val activity = fragment.safeHostActivity() ?: return

        PictureManager.selectSingleVideo(
            "选择视频",
            activity,
            SingleVideoPickedCallback(picked, fragment)
        )
    }

}
