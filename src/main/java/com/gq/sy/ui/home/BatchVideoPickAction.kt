/*
 * Records the chosen processing type and the click, then opens the multi-video picker with a count
 * argument of 9, handing the selection to BatchVideoPickedCallback.
 */
package com.gq.sy.ui.home

import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.manager.PictureManager

internal class BatchVideoPickAction(private val fragment: HomeWatermarkV2Fragment) :
    Function1<String, Unit> {
    override fun invoke(picked: String) {
        fragment.viewModel.wmProcessType.value = picked
        WmEventTracker.clickTypedWatermarkUpload("首页", picked)
        // With no host activity the picker is skipped, but the type and the click are already
        // recorded.
        val activity = fragment.safeHostActivity() ?: return
        PictureManager.selectVideo(
            "批量选择视频",
            activity, 9,
            BatchVideoPickedCallback(picked, fragment)
        )
    }

}
