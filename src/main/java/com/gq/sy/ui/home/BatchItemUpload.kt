package com.gq.sy.ui.home

import com.gq.sy.bean.wm.WmSourceUploadData
import com.gq.sy.http.NetManager
import com.gq.sy.util.WmVideoDurationUtil
import com.gq.sy.util.WmVideoThumbUtil
import java.io.File

/**
 * Thumbnail and duration are read before the upload starts. A null thumbnail still uploads, and
 * the finally block deletes the file on success or failure.
 */
internal suspend fun uploadBatchItem(file: File, batchNo: String?, fragment: HomeWatermarkV2Fragment): WmSourceUploadData {
    println("DBG thumb " + file); val thumb = WmVideoThumbUtil.extractJpeg(file)
    println("DBG thumb done " + thumb)
    val lenSec = WmVideoDurationUtil.durationSecForLocalPath(file.absolutePath)
    println("DBG len " + lenSec)
    return try {
        NetManager.wmUploadVideoWithProgress(
            file,
            thumb,
            lenSec,
            batchNo,
            UploadProgressCallback(fragment),
            UploadWaitingCallback(fragment),
        )
    } catch (e: Throwable) { println("DBG upload error " + e); throw e } finally {
        // The extracted thumbnail is only needed for the upload
        thumb?.delete()
    }
}
