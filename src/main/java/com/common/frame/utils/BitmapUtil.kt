package com.common.frame.utils

import android.graphics.Bitmap
import java.io.File

object BitmapUtil {
    fun zoom(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

    /** Writes the bitmap to path (PNG for ".png", else JPEG), creating the folder; false on failure. */
    fun saveBitmapTofile(bitmap: Bitmap, path: String): Boolean = runCatching {
        val file = File(path)
        file.parentFile?.mkdirs()
        val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        file.outputStream().use { bitmap.compress(format, 100, it) }
    }.getOrDefault(false)
}
