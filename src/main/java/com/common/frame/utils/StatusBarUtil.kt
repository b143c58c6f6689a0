/*
 * Gets the status bar height in pixels.
 */
package com.common.frame.utils

import android.annotation.SuppressLint
import android.content.Context

object StatusBarUtil {
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the platform dimen is absent, so 24dp is used.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else ScreenUtil.dip2px(context, 24f)
    }
}
