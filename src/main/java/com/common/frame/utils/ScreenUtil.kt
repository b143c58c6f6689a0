/*
 * Converts dp to whole pixels.
 */
package com.common.frame.utils

import android.content.Context

object ScreenUtil {
    /**
     * Adding 0.5 rounds to nearest: 9dp at density 2.75 is 24.75, giving 25.
     */
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
