package com.gq.sy.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Result of a picture watermark removal; originalPath and autoRepairEngine are set by the app. */
@Parcelize
data class PictureWatermarkBean(
    var file: String? = null,
    var image: String? = null,
    var originalPath: String? = null,
    var freeTrialManualRemaining: Int? = null,
    var wmImageRecordId: Long? = null,
    var processBilling: String? = null,
    var autoRepairEngine: String? = null,
) : Parcelable
