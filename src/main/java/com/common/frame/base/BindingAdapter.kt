/*
 * Supplies binding-adapter functions and view helpers: status-bar offsets, drawn backgrounds,
 * visibility, text styling, Glide image loading and an off-thread image size probe. Each is an
 * extension on the view it changes, so bindings and plain code call it alike.
 */
package com.common.frame.base

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.frame.R
import com.common.frame.utils.FileUtil
import com.common.frame.utils.StatusBarUtil
import okhttp3.Request
import java.io.File

/* Binding adapters the generated bindings call (BindingAdapterKt.x(view, ...)), and view helpers. */

private fun View.dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

fun View.setStatusBarPaddingTop(enable: Boolean) {
    // Adds the status bar height on top of the existing top padding; false leaves the padding as
    // it is.
    if (enable) setPadding(paddingLeft, paddingTop + StatusBarUtil.getStatusBarHeight(context), paddingRight, paddingBottom)
}

fun View.setStatusBarMarginTop(enable: Boolean) {
    // Views whose layout params carry no margins are left alone.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // Reassigning layoutParams makes the view lay itself out again with the new margin.
    if (enable) layoutParams = params.also { it.topMargin += StatusBarUtil.getStatusBarHeight(context) }
}

/** A rounded background in solidColor, with a stroke when strokeColor is given. */
fun View.createGradientDrawable(radiusDp: Float, solidColor: String, strokeColor: String?, strokeWidthDp: Float) {
    background = GradientDrawable().apply {
        cornerRadius = dp(radiusDp)
        setColor(Color.parseColor(solidColor))
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The stroke
        // is at least 1 px: 0.3 dp at density 2 is 0.6 px, truncated to 0 and raised to 1.
        if (strokeColor != null) setStroke(dp(strokeWidthDp).toInt().coerceAtLeast(1), Color.parseColor(strokeColor))
    }
}

fun View.isSelect(selected: Boolean) {
    isSelected = selected
}

fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/** The display font for titles. */
fun TextView.setYouSheHeiText(enable: Boolean) {
    if (enable) typeface = ResourcesCompat.getFont(context, R.font.alimamashuheiti)
}

fun TextView.setFakeBoldText(enable: Boolean) {
    paint.isFakeBoldText = enable
    invalidate()
}

/** 1 underlines the text, 2 strikes it through. */
fun TextView.setLineType(type: Int) {
    paintFlags = when (type) {
        1 -> paintFlags or Paint.UNDERLINE_TEXT_FLAG
        2 -> paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else -> paintFlags
    } or Paint.ANTI_ALIAS_FLAG
}

fun ImageView.loadCircleImage(url: String?, placeholder: Drawable?) {
    Glide.with(this).load(url).apply(RequestOptions.circleCropTransform())
        .placeholder(placeholder).error(placeholder).into(this)
}

fun ImageView.loadResImg(resId: Int) {
    // 0 is no resource, so the image is cleared instead of looked up.
    if (resId == 0) setImageDrawable(null) else setImageResource(resId)
}

/** Loads a URL or a local path; null clears the view. */
fun ImageView.loadImg(url: String?) {
    if (url.isNullOrBlank()) {
        // Clearing through Glide cancels a pending load, so an earlier request cannot fill the
        // view after it was emptied.
        Glide.with(this).clear(this)
        setImageDrawable(null)
    } else Glide.with(this).load(url).into(this)
}

fun TextView.setHtmlText(html: String?) {
    text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}

/** Reads the pixel size of an image (local path or http URL) off Main and calls back on Main; nothing when it can't be read. */
fun Context.getImageWidthHeight(path: String?, callback: (Size) -> Unit) {
    if (path.isNullOrBlank()) return
    Thread {
        // inJustDecodeBounds reads only the image header into outWidth and outHeight and allocates
        // no bitmap.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Network and file errors are swallowed here; they leave the size unset, which the check
        // below treats as unreadable.
        runCatching {
            // The prefix test ignores case, so it also matches https.
            if (path.startsWith("http", true)) {
                FileUtil.http.newCall(Request.Builder().url(path).build()).execute().use { response ->
                    response.body?.byteStream()?.use { BitmapFactory.decodeStream(it, null, options) }
                }
            } else BitmapFactory.decodeFile(File(path.removePrefix("file://")).path, options)
        }
        // The decoder leaves a non-positive size when it cannot read the image, so only real sizes
        // reach the callback, posted to the main looper from this worker thread.
        if (options.outWidth > 0 && options.outHeight > 0) {
            val size = Size(options.outWidth, options.outHeight)
            Handler(Looper.getMainLooper()).post { callback(size) }
        }
    }.start()
}
