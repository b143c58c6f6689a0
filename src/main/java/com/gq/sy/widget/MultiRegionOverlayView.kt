/*
 * Keeps up to a fixed number of masks as normalized video regions, plus a parallel list of
 * on-screen rectangles derived from them through WmSubtitleRegionCoordUtil, using a display rect
 * built from the view size and the video dimensions. Changing the size, the video dimensions or
 * the mask list rebuilds the screen rects; that rebuild does nothing until the view has been laid
 * out. Drawing dims everything outside the rects and outlines each one; the active rect gets
 * corner handles unless read-only. A touch drag moves or resizes the active rect on screen, clamps
 * it to the display rect, writes it back into the normalized list and reports a copy of the list
 * to the change listener.
 */
package com.gq.sy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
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
 * 绘制多个可编辑框，支持最多 [MAX_MASKS] 个遮罩。
 */
class MultiRegionOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * The cap is checked only by addMask; setMasks takes the list as given.
     */
    companion object {
        const val MAX_MASKS = 4
    }

    /**
     * Both start at 1 and the setters coerce to at least 1, so the display-rect computation never
     * gets a zero video dimension from this view.
     */
    private var videoWidth: Int = 1
    private var videoHeight: Int = 1

    fun setVideoWidth(value: Int) {
        videoWidth = value.coerceAtLeast(1)
        syncAllSelections(); invalidate()
    }

    fun setVideoHeight(value: Int) {
        videoHeight = value.coerceAtLeast(1)
        syncAllSelections(); invalidate()
    }

    /** 每个遮罩的归一化坐标 */
    private val masksList = mutableListOf<WmSubtitleRegion>()

    /** 各遮罩对应的屏幕选择框 */
    private val selectionRects = mutableListOf<RectF>()

    /**
     * Stays empty until syncAllSelections runs with a laid-out size; onDraw and onTouchEvent both
     * bail out while it is empty.
     */
    private val displayRect = RectF()
    /**
     * -1 means nothing is selected; otherwise it indexes both masksList and selectionRects.
     */
    private var activeIndex = -1

    /** 只读模式：显示遮罩但不允许拖动/调整 */
    private var readOnly: Boolean = false

    fun setReadOnly(value: Boolean) {
        readOnly = value
        invalidate()
    }

    private var onMasksChanged: ((List<WmSubtitleRegion>) -> Unit)? = null

    fun setOnMasksChanged(listener: ((List<WmSubtitleRegion>) -> Unit)?) {
        onMasksChanged = listener
    }

    private val dimPath = Path()
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x99000000.toInt()
        style = Paint.Style.FILL
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x208B7BFFU.toInt()
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFFU.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }
    private val borderPaintActive = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFFU.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(3f)
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val handleStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFFU.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }

    /**
     * Converts dp to pixels by screen density, e.g. 2f at density 3.0 gives 6 px stroke.
     */
    private fun dp(v: Float) = v * resources.displayMetrics.density

    /**
     * Fills and then strokes at the same radius, so each handle is a white disc with a coloured
     * outline.
     */
    private fun drawHandle(c: Canvas, cx: Float, cy: Float, r: Float) {
        c.drawCircle(cx, cy, r, handlePaint)
        c.drawCircle(cx, cy, r, handleStroke)
    }

    // ── Masks 数据 ──

    fun getMasks(): List<WmSubtitleRegion> = masksList.toList()

    /**
     * Copies the input, selects the last mask, rebuilds the screen rects and notifies the
     * listener.
     */
    fun setMasks(value: List<WmSubtitleRegion>) {
        masksList.clear()
        masksList.addAll(value.toList())
        activeIndex = if (masksList.isEmpty()) -1 else masksList.lastIndex
        syncAllSelections(); invalidate(); notifyChanged()
    }

    /** 添加一个遮罩（不超过 MAX_MASKS），并新增到列表末尾 */
    fun addMask(region: WmSubtitleRegion) {
        // When full, the call is silently ignored and the listener is not notified.
        if (masksList.size >= MAX_MASKS) return
        masksList.add(region)
        activeIndex = masksList.lastIndex
        syncAllSelections(); invalidate(); notifyChanged()
    }

    /** 移除指定索引的遮罩 */
    fun removeMask(index: Int) {
        // The matching screen rect is removed directly instead of rebuilding, which keeps both
        // lists aligned by index. With four masks and active 2, removing 0 gives active 1 (same
        // mask); removing 3 while active is 3 falls back to the new last index 2.
        if (index in masksList.indices) {
            masksList.removeAt(index)
            if (index in selectionRects.indices) selectionRects.removeAt(index)
            activeIndex = when {
                masksList.isEmpty() -> -1
                index < activeIndex -> activeIndex - 1
                activeIndex >= masksList.size -> masksList.lastIndex
                else -> activeIndex
            }
            invalidate(); notifyChanged()
        }
    }

    /** 设置当前激活的遮罩索引 */
    fun setActiveIndex(index: Int) {
        // Out-of-range values other than -1 are ignored.
        if (index in masksList.indices || index == -1) {
            activeIndex = index; invalidate()
        }
    }

    private fun syncAllSelections() {
        // Before layout the size is zero; the early return leaves the old rects, and onSizeChanged
        // calls this again once a real size exists.
        if (width <= 0 || height <= 0) return
        displayRect.set(
            WmSubtitleRegionCoordUtil.computeVideoDisplayRect(width, height, videoWidth, videoHeight)
        )
        // Rects are rebuilt from the normalized values, so boxes follow view resizes and video
        // size changes.
        selectionRects.clear()
        masksList.forEach { region ->
            selectionRects.add(
                RectF(WmSubtitleRegionCoordUtil.normalizedToSelectionRect(displayRect, region))
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        syncAllSelections()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (displayRect.isEmpty) return

        // 暗色覆盖：全屏减去所有遮罩选择框
        dimPath.reset()
        // The full view is added clockwise and each box counter-clockwise; with the default
        // non-zero winding rule a single box area winds to zero, so it stays undimmed.
        dimPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        selectionRects.forEach { dimPath.addRect(it, Path.Direction.CCW) }
        canvas.drawPath(dimPath, dimPaint)

        // 绘制每个遮罩框
        selectionRects.forEachIndexed { i, rect ->
            val active = i == activeIndex
            // Setting alpha after the paint colour replaces its alpha channel; the paints are
            // shared, so alpha is reset on every iteration.
            fillPaint.alpha = if (active) 0x20 else 0x14
            borderPaint.alpha = if (active) 0xFF else 0x99.toInt()
            borderPaintActive.alpha = if (active) 0xFF else 0x99.toInt()

            canvas.drawRect(rect, fillPaint)
            canvas.drawRect(rect, if (active) borderPaintActive else borderPaint)

            // 四角把手（仅激活框，且非只读模式）
            if (active && !readOnly) {
                val hr = dp(if (active) 8f else 6f)
                // Handles are centered on the four corners.
                drawHandle(canvas, rect.left, rect.top, hr)
                drawHandle(canvas, rect.right, rect.top, hr)
                drawHandle(canvas, rect.left, rect.bottom, hr)
                drawHandle(canvas, rect.right, rect.bottom, hr)
            }
        }
    }

    // ── 拖拽 ──

    private var activeHandle = Handle.NONE
    /**
     * Set only on ACTION_DOWN, so each move's dx/dy is the total offset from the touch-down point,
     * applied to the snapshot in dragStartSelection.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var dragStartSelection = RectF()

    /**
     * MOVE translates the whole rect; each corner value moves that corner and keeps the opposite
     * corner fixed.
     */
    enum class Handle { NONE, MOVE, TL, TR, BL, BR }

    /** 命中检测：触摸点在哪个遮罩框内（从后往前，后画的优先）*/
    private fun hitBoxIndex(x: Float, y: Float): Int {
        // Searches from the end, so later masks, drawn on top, win where boxes overlap.
        for (i in selectionRects.indices.reversed()) {
            if (selectionRects[i].contains(x, y)) return i
        }
        return -1
    }

    /**
     * Corners are tested before the body, in TL, TR, BL, BR order, so on a box narrower than the
     * hit radius TL wins. The 18 dp radius is larger than the drawn handle, but the touch must
     * also lie inside the box to be hit at all.
     */
    private fun hitTestHandle(rect: RectF, x: Float, y: Float): Handle {
        val hitR = dp(18f)
        return when {
            hitTestHandleNear(x, y, hitR, rect.left, rect.top) -> Handle.TL
            hitTestHandleNear(x, y, hitR, rect.right, rect.top) -> Handle.TR
            hitTestHandleNear(x, y, hitR, rect.left, rect.bottom) -> Handle.BL
            hitTestHandleNear(x, y, hitR, rect.right, rect.bottom) -> Handle.BR
            rect.contains(x, y) -> Handle.MOVE
            else -> Handle.NONE
        }
    }

    private fun hitTestHandleNear(x: Float, y: Float, hitR: Float, hx: Float, hy: Float): Boolean {
        // Euclidean distance, inclusive of the radius.
        return hypot(x - hx, y - hy) <= hitR
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false in read-only mode lets the touch fall through to views behind.
        if (readOnly || displayRect.isEmpty) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A tap outside every box clears the selection and declines the gesture; any box
                // hit yields at least MOVE, so the gesture is claimed.
                activeIndex = hitBoxIndex(event.x, event.y)
                if (activeIndex < 0) return false
                activeHandle = hitTestHandle(selectionRects[activeIndex], event.x, event.y)
                lastX = event.x; lastY = event.y
                dragStartSelection.set(selectionRects[activeIndex])
                invalidate()
                return activeHandle != Handle.NONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (activeIndex < 0 || activeHandle == Handle.NONE) return false
                val dx = event.x - lastX
                val dy = event.y - lastY
                // Example: rect (50,50,150,150) with BR, down at (100,100), move to (130,90):
                // dx=30, dy=-10 gives (50,50,180,140).
                val newRect = when (activeHandle) {
                    Handle.MOVE -> RectF(
                        dragStartSelection.left + dx,
                        dragStartSelection.top + dy,
                        dragStartSelection.right + dx,
                        dragStartSelection.bottom + dy
                    )
                    Handle.TL -> RectF(
                        dragStartSelection.left + dx,
                        dragStartSelection.top + dy,
                        dragStartSelection.right,
                        dragStartSelection.bottom
                    )
                    Handle.TR -> RectF(
                        dragStartSelection.left,
                        dragStartSelection.top + dy,
                        dragStartSelection.right + dx,
                        dragStartSelection.bottom
                    )
                    Handle.BL -> RectF(
                        dragStartSelection.left + dx,
                        dragStartSelection.top,
                        dragStartSelection.right,
                        dragStartSelection.bottom + dy
                    )
                    Handle.BR -> RectF(
                        dragStartSelection.left,
                        dragStartSelection.top,
                        dragStartSelection.right + dx,
                        dragStartSelection.bottom + dy
                    )
                    else -> selectionRects[activeIndex]
                }
                // Clamped first and then converted back, so the normalized mask always matches the
                // rect on screen; the listener fires on every move event.
                selectionRects[activeIndex].set(
                    WmSubtitleRegionCoordUtil.clampSelectionToDisplay(displayRect, newRect)
                )
                masksList[activeIndex] = WmSubtitleRegionCoordUtil.selectionRectToNormalized(
                    displayRect, selectionRects[activeIndex]
                )
                notifyChanged(); invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only the handle is cleared, so the box stays selected after the drag.
                activeHandle = Handle.NONE
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun notifyChanged() {
        // A copy is passed so the listener cannot change the internal list.
        onMasksChanged?.invoke(masksList.toList())
    }
}
