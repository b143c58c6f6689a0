/*
 * Defines a Parcelable normalized erase box with preset bands and moves it through intents:
 * putSubtitleRegion writes it under a private key, and fromIntent reads it back.
 */
package com.gq.sy.bean.wm

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

private const val EXTRA_SUBTITLE_REGION = "wmSubtitleRegion"

/** 归一化（0..1）的擦除框：左、上、宽、高，相对视频画面。 */
@Parcelize
data class WmSubtitleRegion(
    val bx: Float,
    val by: Float,
    val bw: Float,
    val bh: Float,
) : Parcelable {
    /**
     * The bands span the full width, and the bottom band starts at 0.8 so that 0.8 + 0.2 ends at
     * the frame's bottom edge.
     */
    companion object {
        /** 底部字幕带 */
        val DEFAULT_BOTTOM = WmSubtitleRegion(0f, 0.8f, 1f, 0.2f)

        /** 顶部条带 */
        val TOP_BAND = WmSubtitleRegion(0f, 0f, 1f, 0.2f)

        val FULL_FRAME = WmSubtitleRegion(0f, 0f, 1f, 1f)

        /** 读取 [putSubtitleRegion] 写入的区域；缺失时为 [DEFAULT_BOTTOM] */
        fun fromIntent(data: Intent?): WmSubtitleRegion =
            data?.getParcelableExtra<WmSubtitleRegion>(EXTRA_SUBTITLE_REGION) ?: DEFAULT_BOTTOM
    }
}

fun putSubtitleRegion(intent: Intent, region: WmSubtitleRegion): Intent =
    intent.putExtra(EXTRA_SUBTITLE_REGION, region)
