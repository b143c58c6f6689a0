/*
 * Checks the picked video's readable path. It either shows an error toast, or logs the upload
 * event and starts the fragment's single upload.
 */
package com.gq.sy.ui.home

import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.util.LocalMediaPathUtil
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.entity.LocalMedia

internal class SingleVideoPickedCallback(
    private val picked: String,
    private val fragment: HomeWatermarkV2Fragment
) :
    Function1<LocalMedia, Unit> {
    override fun invoke(media: LocalMedia) {
        // A null path becomes empty, so both null and empty paths take the toast branch.
        val path = LocalMediaPathUtil.readableVideoPath(media).orEmpty()
        if (path.isEmpty()) {
            ToastUtils.show("无法读取所选视频路径")
        } else {
            WmEventTracker.upload(
                "首页",
                "本地上传-已选文件",
                WmEventTracker.processTypeMode(picked)
            )
            fragment.uploadSingleThenNavigate(path)
        }
    }

}
