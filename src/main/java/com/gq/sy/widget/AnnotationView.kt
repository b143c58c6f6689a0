/*
 * An image view the user can paint strokes on, once the type is set to DRAW. Each stroke keeps its
 * own path and width in strokes, so undo removes the most recent one and clear removes them all.
 * For mask export the paint is switched to opaque white, so the same strokes can be redrawn as a
 * mask.
 */
package com.gq.sy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/** 在图片上手绘涂抹区域；导出遮罩时笔迹改为不透明白色。 */
class AnnotationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    enum class AnnotationType { DRAW }

    private class Stroke(val path: Path, val width: Float)

    /**
     * Kept in drawing order; onDraw replays them in this order and undo drops the last.
     */
    private val strokes = mutableListOf<Stroke>()
    /**
     * The stroke being drawn right now, or null between touches.
     */
    private var current: Stroke? = null
    private var currentType: AnnotationType? = null
    /**
     * Read when a stroke starts, so a width change affects only later strokes.
     */
    private var strokeWidthPx = 20f * resources.displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The on-screen stroke color. prepareForMaskExport replaces it with white, and nothing in
        // this class sets it back.
        color = 0x99FF3B30.toInt()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    fun setCurrentType(type: AnnotationType) {
        currentType = type
    }

    /** 笔宽（dp） */
    fun setStrokeWidth(width: Int) {
        // Widths below 1 dp are raised to 1 before the conversion to pixels.
        strokeWidthPx = width.coerceAtLeast(1) * resources.displayMetrics.density
    }

    fun undo() {
        if (strokes.isNotEmpty()) {
            strokes.removeAt(strokes.lastIndex)
            invalidate()
        }
    }

    fun clear() {
        strokes.clear()
        current = null
        invalidate()
    }

    /** 之后绘制的只是遮罩：白色不透明笔迹（背景由调用方换成纯色） */
    fun prepareForMaskExport() {
        current = null
        paint.color = Color.WHITE
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Until the type is DRAW, touches go to the normal image view handling.
        if (currentType != AnnotationType.DRAW) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The tiny segment gives the path some length, so a plain tap still shows a round
                // dot.
                val stroke = Stroke(Path().apply { moveTo(event.x, event.y); lineTo(event.x + 0.1f, event.y) }, strokeWidthPx)
                strokes.add(stroke)
                current = stroke
            }
            MotionEvent.ACTION_MOVE -> current?.path?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> current = null
        }
        invalidate()
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (stroke in strokes) {
            // The paint is shared, so its width must be set again for every stroke before it is
            // drawn.
            paint.strokeWidth = stroke.width
            canvas.drawPath(stroke.path, paint)
        }
    }
}
