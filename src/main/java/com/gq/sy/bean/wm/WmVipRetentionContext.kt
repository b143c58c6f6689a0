/*
 * Holds the process type, per-video durations in seconds and image count that the VIP retention
 * dialog uses, and round-trips them through Intent extras. The factories return null unless the
 * duration or count is positive and, for video, the trimmed type is one of three erase types.
 * toIntentExtras writes three keyed values. fromIntent and fromBundle read the same keys back,
 * clean the durations and return null when hasQuoteContext is false.
 */
package com.gq.sy.bean.wm

import android.content.Intent
import android.os.Bundle

/** VIP 挽留弹窗用：加工类型、视频时长与图片数量。 */
data class WmVipRetentionContext(
    /** 加工类型，如 IMAGE_WATERMARK / VIDEO_LOGO_ERASE */
    val processType: String?,
    /** 单视频或多视频逐条时长（秒） */
    val durationsSec: List<Int> = emptyList(),
    val imageCount: Int = 0,
) {
    val isVideo: Boolean
        get() = processType == "VIDEO_LOGO_ERASE" ||
            processType == "VIDEO_SUBTITLE_ERASE" ||
            processType == "VIDEO_MOVING_ERASE"

    val isImage: Boolean
        get() = processType == PROCESS_IMAGE

    /**
     * Requires the quantity matching the type, so a video context with imageCount 5 but no
     * durations is false.
     */
    val hasQuoteContext: Boolean
        get() = (isVideo && durationsSec.isNotEmpty()) || (isImage && imageCount > 0)

    /**
     * A null type becomes "" and a negative count becomes 0, so no value is null; durations [12,
     * 30] become "12,30".
     */
    fun toIntentExtras(): Array<Pair<String, Any>> = buildList<Pair<String, Any>> {
        add(EXTRA_PROCESS_TYPE to (processType.orEmpty()))
        add(EXTRA_DURATIONS_SEC to durationsSec.joinToString(","))
        add(EXTRA_IMAGE_COUNT to imageCount.coerceAtLeast(0))
    }.toTypedArray()

    companion object {
        const val PROCESS_IMAGE = "IMAGE_WATERMARK"

        private const val EXTRA_PROCESS_TYPE = "wm_vip_retention_process_type"
        private const val EXTRA_DURATIONS_SEC = "wm_vip_retention_durations_sec"
        private const val EXTRA_IMAGE_COUNT = "wm_vip_retention_image_count"

        // Must list the same types as isVideo, or the factories could build contexts that
        // hasQuoteContext rejects.
        private fun isSupportedVideoProcessType(processType: String): Boolean =
            processType == "VIDEO_LOGO_ERASE" ||
                processType == "VIDEO_SUBTITLE_ERASE" ||
                processType == "VIDEO_MOVING_ERASE"

        fun forVideo(processType: String, durationSec: Int): WmVipRetentionContext? {
            if (durationSec <= 0) return null
            val type = processType.trim()
            if (!isSupportedVideoProcessType(type)) return null
            return WmVipRetentionContext(
                processType = type,
                durationsSec = listOf(durationSec),
            )
        }

        fun forVideoBatch(processType: String, durationsSec: List<Int>): WmVipRetentionContext? {
            // Non-positive entries are dropped before the emptiness check, so [0, -3] gives null
            // while [0, 8] keeps [8].
            val durations = durationsSec.filter { it > 0 }
            if (durations.isEmpty()) return null
            val type = processType.trim()
            if (!isSupportedVideoProcessType(type)) return null
            return WmVipRetentionContext(
                processType = type,
                durationsSec = durations,
            )
        }

        fun forImage(count: Int = 1): WmVipRetentionContext? {
            if (count <= 0) return null
            return WmVipRetentionContext(
                processType = PROCESS_IMAGE,
                imageCount = count,
            )
        }

        fun fromIntent(intent: Intent?): WmVipRetentionContext? {
            if (intent == null) return null
            val processType = intent.getStringExtra(EXTRA_PROCESS_TYPE)?.trim().orEmpty()
            if (processType.isEmpty()) return null
            // "12, x,0" becomes [12]: parts are trimmed, unparsable ones skipped, non-positive
            // ones dropped.
            val durations = intent.getStringExtra(EXTRA_DURATIONS_SEC)
                ?.split(",")
                ?.mapNotNull { it.trim().toIntOrNull() }
                ?.filter { it > 0 }
                .orEmpty()
            // An absent count defaults to 0, which fails the check for image contexts.
            val imageCount = intent.getIntExtra(EXTRA_IMAGE_COUNT, 0)
            // A type that is neither the image type nor a video type makes hasQuoteContext false,
            // so this returns null.
            return WmVipRetentionContext(
                processType = processType,
                durationsSec = durations,
                imageCount = imageCount,
            ).takeIf { it.hasQuoteContext }
        }

        // Same parse as fromIntent, reading the keys from a Bundle.
        fun fromBundle(bundle: Bundle?): WmVipRetentionContext? {
            if (bundle == null) return null
            val processType = bundle.getString(EXTRA_PROCESS_TYPE)?.trim().orEmpty()
            if (processType.isEmpty()) return null
            val durations = bundle.getString(EXTRA_DURATIONS_SEC)
                ?.split(",")
                ?.mapNotNull { it.trim().toIntOrNull() }
                ?.filter { it > 0 }
                .orEmpty()
            val imageCount = bundle.getInt(EXTRA_IMAGE_COUNT, 0)
            return WmVipRetentionContext(
                processType = processType,
                durationsSec = durations,
                imageCount = imageCount,
            ).takeIf { it.hasQuoteContext }
        }
    }
}
