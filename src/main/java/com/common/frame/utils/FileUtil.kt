/*
 * Copies an image or video from a local path or an http(s) URL into the shared gallery.
 * saveToGallery works on a new thread. open returns a network stream from the shared OkHttpClient,
 * or a file stream. write names the copy by the current millisecond and stores it under Pictures
 * or Movies. Below Android 10 it writes a plain file; from Android 10 on it goes through
 * MediaStore. The boolean result is posted back to the main looper.
 */
package com.common.frame.utils

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.InputStream

object FileUtil {
    internal val http by lazy { OkHttpClient() }
    private val main = Handler(Looper.getMainLooper())

    /** Saves an image, a local path or an http(s) URL, into the gallery; the callback runs on Main. */
    fun saveImgToLocal(pathOrUrl: String?, callback: ((Boolean) -> Unit)? = null) =
        saveToGallery(pathOrUrl, false) { callback?.invoke(it) }

    fun deleteDir(path: String) {
        File(path).deleteRecursively()
    }

    /** Copies the source into MediaStore (Pictures or Movies) off the main thread. */
    internal fun saveToGallery(pathOrUrl: String?, video: Boolean, callback: (Boolean) -> Unit) {
        Thread {
            // A blank source, or any exception from open or write, gives false rather than
            // escaping the thread.
            val ok = !pathOrUrl.isNullOrBlank() && runCatching {
                open(pathOrUrl).use { input -> write(input, pathOrUrl, video) }
            }.getOrDefault(false)
            main.post { callback(ok) }
        }.start()
    }

    private fun open(pathOrUrl: String): InputStream =
        if (pathOrUrl.startsWith("http", true)) {
            val response = http.newCall(Request.Builder().url(pathOrUrl).build()).execute()
            // A non-2xx reply closes the response and throws, which runCatching turns into false.
            if (!response.isSuccessful) { response.close(); throw IllegalStateException("HTTP ${response.code}") }
            response.body!!.byteStream()
        } else File(pathOrUrl.removePrefix("file://")).inputStream()

    private fun write(input: InputStream, source: String, video: Boolean): Boolean {
        // When no extension can be read from the source, "mp4" or "jpg" is used. The MIME type
        // then falls back to video/mp4 or image/jpeg.
        val ext = MimeTypeMap.getFileExtensionFromUrl(source).ifBlank { if (video) "mp4" else "jpg" }
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: if (video) "video/mp4" else "image/jpeg"
        // Two saves in the same millisecond with the same extension get the same display name.
        val name = "${System.currentTimeMillis()}.$ext"
        val dir = if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val file = File(Environment.getExternalStoragePublicDirectory(dir), name)
            file.parentFile?.mkdirs()
            file.outputStream().use { input.copyTo(it) }
            return true
        }
        val resolver = Utils.getApp().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
        }
        val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = resolver.insert(collection, values) ?: return false
        resolver.openOutputStream(uri)?.use { input.copyTo(it) } ?: return false
        return true
    }
}
