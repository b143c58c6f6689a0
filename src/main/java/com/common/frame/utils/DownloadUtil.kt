package com.common.frame.utils

object DownloadUtil {
    /** Downloads a video (URL or local path) into the gallery; the callback runs on Main. */
    fun downloadFile(url: String?, callback: (Boolean) -> Unit) = FileUtil.saveToGallery(url, true, callback)
}
