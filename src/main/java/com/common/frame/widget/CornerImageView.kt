/*
 * Gives the image view rounded corners by clipping it to an outline.
 */
package com.common.frame.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView with rounded corners. */
class CornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        // 6dp radius, e.g. 18px at density 3.
        clipRound(dp(6f))
    }
}
