/*
 * View helpers for tap debouncing, clickable text spans and a shorter SeekBar listener.
 */
package com.common.frame.extension

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorRes

/** A click listener that ignores taps closer than interval ms to the last one handled. */
fun View.setSingleClick(interval: Long = 500L, onClick: (View) -> Unit) {
    // Kept per listener, and starting at 0 lets the first tap through. With 500 ms, taps at 0, 300
    // and 600 ms handle the first and third.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            onClick(it)
        }
    }
}

/** Sets text whose ClickableSpans can be tapped. */
fun TextView.setSpannedString(text: CharSequence?) {
    this.text = text
    // LinkMovementMethod routes taps to ClickableSpans, and the transparent highlight hides the
    // flash on the tapped span.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}

/** Appends text in a colour that runs onClick when tapped (no underline). */
fun SpannableStringBuilder.appendClickable(text: CharSequence, @ColorRes color: Int, onClick: () -> Unit): SpannableStringBuilder {
    // The start is taken before appending so the span covers only the new text.
    // EXCLUSIVE_EXCLUSIVE keeps later appends out of it.
    val start = length
    append(text)
    val textColor = getColor(color)
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
        override fun updateDrawState(ds: TextPaint) {
            ds.color = textColor
            ds.isUnderlineText = false
        }
    }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SeekBar.setOnChangeListener(onChange: (progress: Int) -> Unit) =
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        // Every change is forwarded, including ones set from code, since fromUser is ignored.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
