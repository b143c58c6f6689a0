/*
 * Prepares preview frames for the region-selection page. A remote video is first downloaded into
 * the cache directory, and frames are then read from the local file at whole-second positions.
 * Downloading and frame reading are both blocking, and every failure yields null instead of
 * throwing.
 */
package com.gq.sy.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** 区域选择页的预览帧：远程视频先下载到缓存，再按整秒取帧。 */
object WmRegionPreviewFrameHelper {

    /**
     * Width and height repeat the bitmap's own size. durationMs is 0 when the file has no duration
     * metadata.
     */
    class Frame(val bitmap: Bitmap, val width: Int, val height: Int, val durationMs: Long)

    /** 可选的最后一个整秒下标（时长未知为 0） */
    fun lastSecondIndex(durationMs: Long): Int =
        if (durationMs <= 0L) 0 else ((durationMs - 1) / 1000L).toInt()

    fun isHttpUrl(url: String?): Boolean {
        val u = url?.trim().orEmpty()
        /**
         * The scheme check ignores case.
         */
        return u.startsWith("http://", true) || u.startsWith("https://", true)
    }

    /** 本地路径原样返回（须存在）；http(s) 下载到缓存文件后返回其路径；失败为 null */
    fun ensureLocalPreviewFile(context: Context, url: String?): String? {
        val u = url?.trim().orEmpty()
        if (u.isEmpty()) return null
        if (!isHttpUrl(u)) {
            return File(u.removePrefix("file://")).takeIf { it.isFile }?.absolutePath
        }
        // Each download gets a new file named by the current time, so repeated calls do not
        // overwrite each other.
        val out = File(context.cacheDir, "wm_region_preview_${System.currentTimeMillis()}.mp4")
        var conn: HttpURLConnection? = null
        return try {
            // The download is synchronous on the calling thread, so it must run off the main
            // thread.
            conn = URL(u).openConnection() as HttpURLConnection
            conn.connectTimeout = 15_000
            conn.readTimeout = 60_000
            // A non-2xx status returns before the output file is opened.
            if (conn.responseCode !in 200..299) return null
            conn.inputStream.use { input -> out.outputStream().use { input.copyTo(it) } }
            // An empty download counts as a failure.
            if (out.length() > 0) out.absolutePath else null
        } catch (_: Exception) {
            out.delete()
            null
        } finally {
            conn?.disconnect()
        }
    }

    fun loadFrame(localPath: String, secondIndex: Int): Frame? {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(localPath)
            val durationMs = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            // The time is in microseconds, so second 2 means 2,000,000. OPTION_CLOSEST_SYNC takes
            // the nearest key frame, which may sit a little away from that exact second.
            val bitmap = mmr.getFrameAtTime(
                secondIndex.coerceAtLeast(0) * 1_000_000L,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
            ) ?: return null
            Frame(bitmap, bitmap.width, bitmap.height, durationMs)
        } catch (_: Exception) {
            null
        } finally {
            runCatching { mmr.release() }
        }
    }
}
