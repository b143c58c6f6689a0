/*
 * Turns the picker's selection into readable local paths and drops entries that have none. If no
 * paths remain it shows a toast; otherwise it logs the count and starts the fragment's batch
 * upload.
 */
package com.gq.sy.ui.home

import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.util.LocalMediaPathUtil
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.entity.LocalMedia

internal class BatchVideoPickedCallback(
    private val picked: String,
    private val fragment: HomeWatermarkV2Fragment
) :
    Function1<ArrayList<LocalMedia>, Unit> {
    override fun invoke(mediaList: ArrayList<LocalMedia>) {
        val list = ArrayList<String>()
        for (m in mediaList) {
            val p = LocalMediaPathUtil.readableVideoPath(m)
            // Unreadable items are skipped silently, so three picks with one unreadable path
            // upload two videos.
            if (p != null) list.add(p)
        }
        if (list.isEmpty()) {
            ToastUtils.show("无法读取所选视频路径")
        } else {
            WmEventTracker.upload(
                "首页",
                "批量上传-已选文件",
                WmEventTracker.processTypeMode(picked, "count=${list.size}")
            )
            fragment.uploadBatchThenNavigate(list)
        }
    }

}
