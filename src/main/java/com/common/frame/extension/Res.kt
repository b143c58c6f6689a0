/*
 * Resource and clipboard helpers that go through the application context, so they need no
 * activity.
 */
package com.common.frame.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.common.frame.utils.Utils
import kotlin.math.roundToInt

/**
 * Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, giving 8.
 */
fun Int.dpToPx(): Int = (this * Utils.getApp().resources.displayMetrics.density).roundToInt()

/**
 * The receiver is a string resource id.
 */
fun Int.getString(): String = Utils.getApp().getString(this)

fun getString(@StringRes id: Int, vararg args: Any?): String = Utils.getApp().getString(id, *args)

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

/** The URI of a raw resource, for players that take a path. */
fun getRawPath(@RawRes id: Int): String = "android.resource://${Utils.getApp().packageName}/$id"

/** Puts text on the clipboard and says so. */
fun copy(text: String?) {
    // Null text is copied as an empty string, and the toast confirms the copy.
    val app = Utils.getApp()
    (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    Toast.makeText(app, "复制成功", Toast.LENGTH_SHORT).show()
}
