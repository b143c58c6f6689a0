/*
 * Carries GhostCut erase masks between screens as Parcelables. Each mask copies a normalized
 * region box and adds a type, and the whole list travels as one array-list extra under a private
 * key.
 */
package com.gq.sy.bean.wm

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

private const val EXTRA_INPAINT_MASKS = "wmInpaintMasks"

/** Ghostcut 擦除遮罩：类型（remove / remove_only_ocr）+ 归一化矩形（0..1）。 */
@Parcelize
data class WmInpaintMask(
    val type: String,
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
) : Parcelable {
    companion object {
        /**
         * Keeps the region's 0..1 coordinates unchanged; no rescaling happens here.
         */
        fun fromRegion(region: WmSubtitleRegion, type: String): WmInpaintMask =
            WmInpaintMask(type, region.bx, region.by, region.bw, region.bh)
    }
}

fun putInpaintMasks(intent: Intent, masks: List<WmInpaintMask>): Intent =
    intent.putParcelableArrayListExtra(EXTRA_INPAINT_MASKS, ArrayList(masks))

/**
 * Null when nothing was put under this key.
 */
fun Intent.inpaintMasksFromIntent(): List<WmInpaintMask>? =
    getParcelableArrayListExtra(EXTRA_INPAINT_MASKS)
