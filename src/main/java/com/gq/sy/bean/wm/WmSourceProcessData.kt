/*
 * A Gson-mapped processing result; any field missing from the JSON stays null.
 */
package com.gq.sy.bean.wm

import com.google.gson.annotations.SerializedName

data class WmSourceProcessData(
    @SerializedName("processedVideoUrl") val processedVideoUrl: String? = null,
    @SerializedName("sourceId") val sourceId: Long? = null,
    @SerializedName("processType") val processType: String? = null,
)
