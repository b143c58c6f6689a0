/*
 * Writes the first key frame of a local video into a temporary JPEG file and returns it. On
 * failure it returns null. The caller owns the file and must delete it.
 */
package com.gq.sy.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File
import java.io.FileOutputStream

object WmVideoThumbUtil {

    /** 取视频首帧写入临时 JPEG（调用方负责删除）；失败为 null */
    fun extractJpeg(file: File): File? {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(file.absolutePath)
            // Time 0 with OPTION_CLOSEST_SYNC takes the key frame nearest the start.
            val bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return null
            // The file is created in the JVM's default temporary directory.
            val out = File.createTempFile("wm_thumb_", ".jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
            // The bitmap is recycled once it has been compressed, because only the file is
            // returned.
            bitmap.recycle()
            out
        } catch (_: Exception) {
            null
        } finally {
            runCatching { mmr.release() }
        }
    }
}
