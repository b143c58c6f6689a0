/*
 * Checks a local video against a file-size cap and a resolution limit before upload.
 * localMediaPath turns a picker item into a readable file path, and validateSingleLocalVideo then
 * returns null when the file passes or a Violation holding a localized message when it fails. The
 * checks run from cheapest to costliest: a blank path, a missing file, the size, and finally the
 * width and height read from the file's metadata.
 */
package com.gq.sy.util

import android.media.MediaMetadataRetriever
import com.gq.sy.MyApp
import com.gq.sy.R
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlin.ranges.coerceAtLeast

/** 仅允许 1080p 及以下分辨率，且单个视频文件大小不超过 1GB。 */
object WmVideoUploadConstraints {

    /** 单个视频文件上限（字节），1GB */
    private const val MAX_BYTES: Long = 1_073_741_824L

    /** 横屏/方屏常用 1920×1080 */
    private const val MAX_LANDSCAPE_W = 1920
    private const val MAX_LANDSCAPE_H = 1080

    /**
     * Only failures create one; a passing file is signalled by a null result.
     */
    data class Violation(val message: String)

    /**
     * Yields null for a null item; otherwise the path comes from LocalMediaPathUtil.
     */
    fun localMediaPath(media: LocalMedia?): String? = media?.let { LocalMediaPathUtil.readableVideoPath(it) }

    /**
     * 校验本地单个视频文件：大小 + 分辨率（1080p 及以下，任一方向包围盒内即可）。
     * 无法读取分辨率时视为不通过。
     */
    fun validateSingleLocalVideo(path: String): Violation? {
        val trimmed = path.trim()
        if (trimmed.isEmpty()) {
            return Violation(MyApp.instance.getString(R.string.wm_upload_video_path_invalid))
        }
        val file = File(trimmed)
        if (!file.exists()) {
            return Violation(MyApp.instance.getString(R.string.wm_upload_video_path_invalid))
        }
        // Size is checked before opening a retriever, so oversized files are rejected without
        // parsing; a file of exactly MAX_BYTES passes.
        if (file.length() > MAX_BYTES) {
            return Violation(MyApp.instance.getString(R.string.wm_upload_video_size_limit))
        }
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(file.absolutePath)
            val wStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val hStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            // Missing or non-numeric metadata becomes 0, which leads to the "resolution unknown"
            // result rather than a pass.
            val w = wStr?.toIntOrNull() ?: 0
            val h = hStr?.toIntOrNull() ?: 0
            if (w <= 0 || h <= 0) {
                Violation(MyApp.instance.getString(R.string.wm_upload_video_resolution_unknown))
            } else if (!fits1080p(w, h)) {
                Violation(MyApp.instance.getString(R.string.wm_upload_video_resolution_limit))
            } else {
                null
            }
        } catch (_: Exception) {
            // Any failure while reading metadata is reported as unknown resolution instead of
            // being thrown to the caller.
            Violation(MyApp.instance.getString(R.string.wm_upload_video_resolution_unknown))
        } finally {
            // A failing release is swallowed so it cannot replace the result already chosen.
            try {
                mmr.release()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Either orientation is accepted: 1080×1920 passes through the second clause, while 2560×1080
     * fails both.
     */
    private fun fits1080p(width: Int, height: Int): Boolean {
        val a = width.coerceAtLeast(1)
        val b = height.coerceAtLeast(1)
        return (a <= MAX_LANDSCAPE_W && b <= MAX_LANDSCAPE_H) || (a <= MAX_LANDSCAPE_H && b <= MAX_LANDSCAPE_W)
    }
}
