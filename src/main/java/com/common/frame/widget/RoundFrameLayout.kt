/*
 * Clips a FrameLayout, children included, to rounded corners.
 */
package com.common.frame.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout with rounded corners. */
class RoundFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        // 8dp radius, set once at construction, e.g. 24px at density 3.
        clipRound(dp(8f))
    }
}
