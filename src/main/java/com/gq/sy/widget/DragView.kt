/*
 * Turns touches into a horizontal position for a before/after divider. On each down or move event
 * the finger's x is clamped and passed to the registered listener, and other events go to View's
 * default handling. setScreenWidth sets the upper bound of the clamp.
 */
package com.gq.sy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** 前后对比分割线的拖动区：按手指横坐标回报位置（限制在 0..screenWidth）。 */
class DragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    interface OnDragListener {
        fun onDrag(offset: Int)
    }

    private var listener: OnDragListener? = null
    private var screenWidth = 0

    fun setOnDragViewListener(listener: OnDragListener) {
        this.listener = listener
    }

    fun setScreenWidth(px: Int) {
        screenWidth = px
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // A width of zero or less from setScreenWidth counts as unset, so the view's own
                // width bounds the drag. For example, x = -5 reports 0, and x = 1200 with a screen
                // width of 1080 reports 1080.
                val max = if (screenWidth > 0) screenWidth else width
                listener?.onDrag(event.x.toInt().coerceIn(0, max))
                // Consuming ACTION_DOWN is what makes Android deliver the following MOVE events to
                // this view.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
