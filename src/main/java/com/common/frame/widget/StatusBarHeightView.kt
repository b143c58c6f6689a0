/*
 * Sizes an empty view to the status bar's height.
 */
package com.common.frame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.common.frame.utils.StatusBarUtil

/** An empty view as tall as the status bar. */
class StatusBarHeightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec. Height ignores the spec and always equals the status
        // bar height, so layout_height has no effect.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), StatusBarUtil.getStatusBarHeight(context))
    }
}
