/*
 * Shows a short toast whose content is a TextView built in code: white text on a dark background
 * with an icon on its left. Padding sizes are given in dp and converted to pixels.
 */
package com.gq.sy.ui.wm

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/** 带图标的 Toast（图标在文字左侧）。 */
object GQToastUtils {

    fun showToast(context: Context, text: String, iconRes: Int) {
        // Every dp value is multiplied by density. For example, 8 dp at density 3.0 becomes 24 px.
        val density = context.resources.displayMetrics.density
        val view = TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC222222.toInt())
            gravity = Gravity.CENTER_VERTICAL
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            compoundDrawablePadding = (8 * density).toInt()
            setPadding((16 * density).toInt(), (10 * density).toInt(), (16 * density).toInt(), (10 * density).toInt())
        }
        @Suppress("DEPRECATION")
        Toast(context.applicationContext).apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
        }.show()
    }
}
