package com.gq.sy.util

import android.net.Uri
import com.common.frame.utils.Utils
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream

/**
 * 优先使用 [LocalMedia.i]，依次尝试其他路径，必要时将 content:// 复制到缓存。
 */
object LocalMediaPathUtil {

    private fun copyContentUriToCache(uriOrPath: String?): String? {
        val u = uriOrPath?.trim().orEmpty()
        if (!u.startsWith("content://")) return null
        return try {
            val uri = Uri.parse(u)
            val out = File(Utils.getApp().cacheDir, "wm_vid_${System.currentTimeMillis()}.mp4")
            Utils.getApp().contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(out).use { output -> input.copyTo(output) }
            } ?: return null
            if (out.isFile && out.length() > 0) out.absolutePath else null
        } catch (_: Exception) {
            null
        }
    }

    private fun resolveExistingFilePath(raw: String): String? {
        var p = raw
        if (p.startsWith("file://")) {
            p = Uri.parse(p).path?.trim().orEmpty().ifBlank { raw.removePrefix("file://") }
        }
        if (p.isEmpty()) return null
        val f = File(p)
        // The result is an absolute path only when it points to an existing, readable, regular
        // file.
        if (f.isFile && f.canRead()) return f.absolutePath
        return null
    }

    /**
     * 返回可读的本地绝对路径（没有则 null）。
     */
    fun readableVideoPath(media: LocalMedia): String? {
        val preferredPath = media.i?.trim()?.takeIf { it.isNotEmpty() }
        val mediaPath = media.a()?.trim()?.takeIf { it.isNotEmpty() }
        val fallbackPath = media.c?.trim()?.takeIf { it.isNotEmpty() }
        val sourcePath = media.b?.trim()?.takeIf { it.isNotEmpty() }

        // Blank or missing fields are dropped, and the first candidate that resolves wins.
        for (candidate in listOfNotNull(preferredPath, mediaPath, fallbackPath, sourcePath)) {
            resolveExistingFilePath(candidate)?.let { return it }
        }
        // Only b is tried as a content URI, and only after every plain path has failed.
        return copyContentUriToCache(media.b?.trim())
    }
}
