/*
 * Draws a dimmed layer with a clear rectangular hole over the video area, and lets the user move
 * the rectangle or resize it by its four corners. The stored value is a normalized
 * WmSubtitleRegion. When the view size, the video size or the region changes,
 * syncSelectionFromNormalized gets a display rect from the view and video sizes through
 * WmSubtitleRegionCoordUtil, then maps the region into selectionRect in view pixels. Each drag
 * step edits selectionRect in pixels, clamps it to the display rect, turns it back into a
 * normalized region and reports it to the listener. Nothing is drawn and no touch is handled until
 * the display rect is non-empty.
 */
package com.gq.sy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.bean.wm.WmSubtitleRegionCoordUtil

import kotlin.math.hypot

/**
 * 画框：蒙层穿洞 + 实时拖拽。
 */
class SubtitleRegionOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * This is the area of the view the video occupies, in view pixels. It stays empty until the
     * view has a size, and while it is empty both drawing and touch handling are off.
     */
    private val displayRect = RectF()
    /**
     * The current selection in view pixels, rebuilt from normalizedRegion on every sync.
     */
    private val selectionRect = RectF()
    /**
     * Reset and refilled on every draw rather than allocated again.
     */
    private val dimPath = Path()

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x99000000.toInt()
        style = Paint.Style.FILL
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x208B7BFF
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
    }
    private val handleStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }

    /**
     * Called after every drag step, not only when the gesture ends.
     */
    private var onRegionChanged: ((WmSubtitleRegion) -> Unit)? = null

    fun setOnRegionChanged(listener: ((WmSubtitleRegion) -> Unit)?) {
        onRegionChanged = listener
    }

    enum class Handle { NONE, MOVE, TL, TR, BL, BR }

    /**
     * The handle chosen on ACTION_DOWN. NONE means the rest of the gesture is ignored.
     */
    private var activeHandle: Handle = Handle.NONE
    /**
     * Set only on ACTION_DOWN, so each move is measured from the touch-down point and not from the
     * previous move event.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * The selection as it was at ACTION_DOWN. Each move rebuilds the rect from this snapshot plus
     * the total offset, so small errors do not add up across steps.
     */
    private var dragStartSelection = RectF()

    /**
     * Values below 1, such as 0, are stored as 1. Changing either size maps the stored normalized
     * region to pixels again.
     */
    var videoWidth: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            syncSelectionFromNormalized()
            invalidate()
        }

    var videoHeight: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            syncSelectionFromNormalized()
            invalidate()
        }

    /**
     * The source of truth for the selection; the pixel rects are derived from it.
     */
    private var normalizedRegion: WmSubtitleRegion = WmSubtitleRegion.DEFAULT_BOTTOM

    /**
     * This does not call onRegionChanged, so a region set from code is not reported back to the
     * listener.
     */
    fun setNormalizedRegion(value: WmSubtitleRegion) {
        normalizedRegion = value
        syncSelectionFromNormalized()
        invalidate()
    }

    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    private fun syncSelectionFromNormalized() {
        // Before layout, width and height are 0, so the mapping is skipped here and onSizeChanged
        // runs it again once the size is known.
        if (width <= 0 || height <= 0) return
        displayRect.set(
            WmSubtitleRegionCoordUtil.computeVideoDisplayRect(width, height, videoWidth, videoHeight),
        )
        selectionRect.set(
            WmSubtitleRegionCoordUtil.normalizedToSelectionRect(displayRect, normalizedRegion),
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        syncSelectionFromNormalized()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (displayRect.isEmpty) return

        dimPath.reset()
        // The outer rect runs clockwise and the selection runs counter-clockwise. Under the
        // default winding fill they cancel inside the selection, so that area stays undimmed.
        dimPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        dimPath.addRect(selectionRect, Path.Direction.CCW)
        canvas.drawPath(dimPath, dimPaint)

        canvas.drawRect(selectionRect, fillPaint)
        canvas.drawRect(selectionRect, borderPaint)

        drawHandle(canvas, selectionRect.left, selectionRect.top)
        drawHandle(canvas, selectionRect.right, selectionRect.top)
        drawHandle(canvas, selectionRect.left, selectionRect.bottom)
        drawHandle(canvas, selectionRect.right, selectionRect.bottom)
    }

    /**
     * Draws a white disc with a stroked ring, radius 6dp, centred on a corner.
     */
    private fun drawHandle(canvas: Canvas, cx: Float, cy: Float) {
        val r = dp(6f)
        canvas.drawCircle(cx, cy, r, handlePaint)
        canvas.drawCircle(cx, cy, r, handleStroke)
    }

    private fun hitTest(x: Float, y: Float): Handle {
        // The touch radius of 18dp is three times the drawn handle radius, so a corner can be
        // grabbed from well outside its circle.
        val r = dp(18f)
        // Corners are tested before the body, in the order TL, TR, BL, BR. On a small selection
        // where the circles overlap, the earlier corner wins, and a touch inside the rect but near
        // a corner resizes instead of moving.
        if (isNear(x, y, r, selectionRect.left, selectionRect.top)) return Handle.TL
        if (isNear(x, y, r, selectionRect.right, selectionRect.top)) return Handle.TR
        if (isNear(x, y, r, selectionRect.left, selectionRect.bottom)) return Handle.BL
        if (isNear(x, y, r, selectionRect.right, selectionRect.bottom)) return Handle.BR
        if (selectionRect.contains(x, y)) return Handle.MOVE
        return Handle.NONE
    }

    private fun isNear(x: Float, y: Float, radius: Float, px: Float, py: Float): Boolean =
        hypot(x - px, y - py) <= radius

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the touch unconsumed by this view.
        if (displayRect.isEmpty) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activeHandle = hitTest(event.x, event.y)
                lastX = event.x
                lastY = event.y
                dragStartSelection.set(selectionRect)
                // If ACTION_DOWN is not consumed on a miss, the rest of that gesture is not
                // delivered to this view.
                return activeHandle != Handle.NONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (activeHandle == Handle.NONE) return false
                // dx and dy are total offsets since ACTION_DOWN. For example, DOWN at x=100 and
                // then MOVE to x=130 gives dx=30. MOVE then shifts both left and right of the
                // start rect by 30, while TL adds 30 only to left.
                val dx = event.x - lastX
                val dy = event.y - lastY
                val next = when (activeHandle) {
                    Handle.MOVE -> RectF(
                        dragStartSelection.left + dx,
                        dragStartSelection.top + dy,
                        dragStartSelection.right + dx,
                        dragStartSelection.bottom + dy,
                    )
                    Handle.TL -> RectF(
                        dragStartSelection.left + dx,
                        dragStartSelection.top + dy,
                        dragStartSelection.right,
                        dragStartSelection.bottom,
                    )
                    Handle.TR -> RectF(
                        dragStartSelection.left,
                        dragStartSelection.top + dy,
                        dragStartSelection.right + dx,
                        dragStartSelection.bottom,
                    )
                    Handle.BL -> RectF(
                        dragStartSelection.left + dx,
                        dragStartSelection.top,
                        dragStartSelection.right,
                        dragStartSelection.bottom + dy,
                    )
                    Handle.BR -> RectF(
                        dragStartSelection.left,
                        dragStartSelection.top,
                        dragStartSelection.right + dx,
                        dragStartSelection.bottom + dy,
                    )
                    // Cannot be reached after the guard above; it is only there to make the when
                    // exhaustive.
                    Handle.NONE -> selectionRect
                }
                // The rect is clamped to the display rect before it is normalized, so the stored
                // region comes from a rect that lies inside the video area.
                selectionRect.set(WmSubtitleRegionCoordUtil.clampSelectionToDisplay(displayRect, next))
                // This rebuilds selectionRect from the normalized value.
                setNormalizedRegion(WmSubtitleRegionCoordUtil.selectionRectToNormalized(
                    displayRect,
                    selectionRect,
                ))
                // This is reported after the round trip, so the listener gets the same value the
                // overlay now draws from.
                onRegionChanged?.invoke(normalizedRegion)
                invalidate()
                return true
            }
            // Ends the drag. Later moves are ignored until a new ACTION_DOWN picks a handle.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activeHandle = Handle.NONE
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
