/*
 * Converts between view pixels and normalized regions. computeVideoDisplayRect finds where the
 * fit-centered video sits, selections map to and from that rect, and clamping keeps them inside it
 * with a minimum size.
 */
package com.gq.sy.bean.wm

import android.graphics.RectF

/** 视图坐标与归一化区域之间的换算（视频按 fit-center 显示）。 */
object WmSubtitleRegionCoordUtil {

    /** 选择框最小边长，占显示区域对应边的比例 */
    private const val MIN_FRACTION = 0.05f

    fun computeVideoDisplayRect(viewW: Int, viewH: Int, videoW: Int, videoH: Int): RectF {
        // An unsized view gives an empty rect, and an unknown video size fills the whole view.
        if (viewW <= 0 || viewH <= 0) return RectF()
        if (videoW <= 0 || videoH <= 0) return RectF(0f, 0f, viewW.toFloat(), viewH.toFloat())
        // Example: a 1080×1920 view and a 1920×1080 video give scale 0.5625, a 1080×607.5 rect and
        // a top of 656.25.
        val scale = minOf(viewW.toFloat() / videoW, viewH.toFloat() / videoH)
        val w = videoW * scale
        val h = videoH * scale
        val left = (viewW - w) / 2f
        val top = (viewH - h) / 2f
        return RectF(left, top, left + w, top + h)
    }

    fun normalizedToSelectionRect(display: RectF, region: WmSubtitleRegion): RectF {
        val left = display.left + region.bx * display.width()
        val top = display.top + region.by * display.height()
        return RectF(left, top, left + region.bw * display.width(), top + region.bh * display.height())
    }

    /** 选择框保持在视频区域内：放得下时整体平移回区域，放不下时裁到区域；并保证最小尺寸。 */
    fun clampSelectionToDisplay(display: RectF, rect: RectF): RectF {
        val minW = display.width() * MIN_FRACTION
        val minH = display.height() * MIN_FRACTION
        // Size is clamped first, between 5% and the full side, so the position clamps below always
        // have a valid range.
        val w = (rect.right - rect.left).coerceIn(minW, display.width())
        val h = (rect.bottom - rect.top).coerceIn(minH, display.height())
        // A box hanging off an edge is shifted back rather than shrunk.
        val left = rect.left.coerceIn(display.left, display.right - w)
        val top = rect.top.coerceIn(display.top, display.bottom - h)
        return RectF(left, top, left + w, top + h)
    }

    fun selectionRectToNormalized(display: RectF, rect: RectF): WmSubtitleRegion {
        if (display.width() <= 0f || display.height() <= 0f) return WmSubtitleRegion.DEFAULT_BOTTOM
        val bx = ((rect.left - display.left) / display.width()).coerceIn(0f, 1f)
        val by = ((rect.top - display.top) / display.height()).coerceIn(0f, 1f)
        // Width is capped at 1 − bx, so the box never passes the right edge.
        val bw = (rect.width() / display.width()).coerceIn(0f, 1f - bx)
        val bh = (rect.height() / display.height()).coerceIn(0f, 1f - by)
        return WmSubtitleRegion(bx, by, bw, bh)
    }
}
