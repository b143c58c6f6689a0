/*
 * Clips a RelativeLayout, children included, to rounded corners.
 */
package com.common.frame.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** A RelativeLayout with rounded corners. */
class RoundLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    init {
        // 8dp radius, set once at construction, e.g. 24px at density 3.
        clipRound(dp(8f))
    }
}
