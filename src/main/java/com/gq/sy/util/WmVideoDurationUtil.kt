/*
 * Reads video durations with MediaMetadataRetriever. Local paths and http(s) URLs go to separate
 * readers that share readSec, and every failure yields null. It can also guess from the extension
 * whether a URL points straight at a video file.
 */
package com.gq.sy.util

import android.media.MediaMetadataRetriever
import java.io.File

/** 用 MediaMetadataRetriever 读视频时长（整秒，向上取整）；读不到为 null。 */
object WmVideoDurationUtil {

    private val VIDEO_EXTENSIONS = setOf("mp4", "m4v", "mov", "3gp", "webm", "mkv")

    fun durationSecForLocalPath(path: String): Int? {
        val file = File(path.trim().removePrefix("file://"))
        if (!file.isFile) return null
        return readSec { it.setDataSource(file.absolutePath) }
    }

    /** http(s) 地址且路径以常见视频扩展名结尾 */
    fun isLikelyDirectVideoUrl(url: String): Boolean {
        val u = url.trim()
        if (!u.startsWith("http://", true) && !u.startsWith("https://", true)) return false
        // The fragment and query are cut off before the extension is taken. For example,
        // ".../clip.MP4?x=1" gives "MP4", which is then lowercased to "mp4" and accepted. A last
        // path segment with no dot gives "".
        val path = u.substringBefore('#').substringBefore('?')
        return path.substringAfterLast('/').substringAfterLast('.', "").lowercase() in VIDEO_EXTENSIONS
    }

    fun durationSecForRemoteUrl(url: String): Int? =
        readSec { it.setDataSource(url.trim(), HashMap<String, String>()) }

    /** 本地路径或 http(s) 地址 */
    fun readDurationSec(url: String): Int? {
        val u = url.trim()
        if (u.isEmpty()) return null
        return if (u.startsWith("http://", true) || u.startsWith("https://", true)) {
            durationSecForRemoteUrl(u)
        } else {
            durationSecForLocalPath(u)
        }
    }

    private fun readSec(source: (MediaMetadataRetriever) -> Unit): Int? {
        val mmr = MediaMetadataRetriever()
        return try {
            source(mmr)
            val ms = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: return null
            // Milliseconds are rounded up to whole seconds: 1000 gives 1 and 1001 gives 2. A zero
            // or negative duration counts as unknown.
            if (ms <= 0L) null else ((ms + 999) / 1000).toInt()
        } catch (_: Exception) {
            null
        } finally {
            runCatching { mmr.release() }
        }
    }
}
