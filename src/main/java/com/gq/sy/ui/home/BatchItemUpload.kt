/*
 * Uploads one video of a batch with its extracted JPEG thumbnail, duration in seconds and batch
 * number, forwarding progress and waiting updates to the fragment.
 */
package com.gq.sy.ui.home

import com.gq.sy.bean.wm.WmSourceUploadData
import com.gq.sy.http.NetManager
import com.gq.sy.util.WmVideoDurationUtil
import com.gq.sy.util.WmVideoThumbUtil
import java.io.File

internal suspend fun uploadBatchItem(file: File, batchNo: String?, fragment: HomeWatermarkV2Fragment): WmSourceUploadData {
    val thumb = WmVideoThumbUtil.extractJpeg(file)
    val lenSec = WmVideoDurationUtil.durationSecForLocalPath(file.absolutePath)
    // Cleanup runs even when the upload throws, and the exception still reaches the caller.
    return try {
        NetManager.wmUploadVideoWithProgress(
            file,
            thumb,
            lenSec,
            batchNo,
            UploadProgressCallback(fragment),
            UploadWaitingCallback(fragment),
        )
    } finally {
        // The extracted thumbnail is only needed for the upload
        thumb?.delete()
    }
}
