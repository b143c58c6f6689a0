/*
 * Draws a set text as a repeated watermark over the whole view. setWatermark stores the text and
 * requests a redraw. onDraw rotates the canvas by -30 degrees about the centre and lays the text
 * on a staggered grid. It returns early while the text is empty or the view has no size.
 */
package com.gq.sy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** 在整块区域上斜向平铺重复的水印文字。 */
class WatermarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var text: String = ""

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x66FFFFFF
        textSize = 16f * resources.displayMetrics.density
        setShadowLayer(2f, 0f, 0f, 0x66000000)
    }

    fun setWatermark(text: String) {
        this.text = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty() || width == 0 || height == 0) return
        // The horizontal step is the text width plus 48 dp of gap. The vertical step is five text
        // sizes, so 16 dp text gives rows 80 dp apart.
        val stepX = paint.measureText(text) + 48f * resources.displayMetrics.density
        val stepY = paint.textSize * 5
        canvas.save()
        canvas.rotate(-30f, width / 2f, height / 2f)
        // The rotated canvas must still cover the corners, so the grid runs past every edge.
        val span = maxOf(width, height).toFloat()
        // For example, a 1080 by 1920 view makes the grid run from -1920 to 3840 on both axes.
        var y = -span
        var row = 0
        while (y < span * 2) {
            // Odd rows start half a step later, so the texts form a brick pattern rather than
            // straight columns.
            var x = -span + if (row % 2 == 0) 0f else stepX / 2
            while (x < span * 2) {
                canvas.drawText(text, x, y, paint)
                x += stepX
            }
            y += stepY
            row++
        }
        canvas.restore()
    }
}
