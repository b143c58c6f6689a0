/*
 * Paints the activity container and the given content root white. It also keeps the content root's
 * top padding equal to the status bar height each time insets are dispatched.
 */
package com.gq.sy.ui.wm

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.common.frame.R

/**
 * 白色背景，并为内容根视图顶部预留状态栏高度的 padding。
 */
object WmNoTitleBarInsets {

    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top padding changes; for example, a 72px status bar gives a top padding of 72.
        // The insets are returned unconsumed, so child views still receive them.
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        v.updatePadding(top = top)
        return insets
    }

    /**
     * @param contentRoot 接收状态栏高度顶部 padding 的视图。
     */
    fun apply(activity: AppCompatActivity, contentRoot: View) {
        // If the current layout has no view with this ID, only contentRoot is painted.
        activity.findViewById<View>(R.id.layout_container)
            ?.setBackgroundColor(Color.WHITE)
        contentRoot.setBackgroundColor(Color.WHITE)
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { v, insets ->
            onApplyInsets(v, insets)
        }
        // Requesting a dispatch applies the padding even if insets were delivered before the
        // listener was attached.
        ViewCompat.requestApplyInsets(contentRoot)
    }
}
