/*
 * A Gson-mapped upload response with all fields nullable; toWorkspaceItem turns it into a
 * workspace item only when id and publicUrl are present.
 */
package com.gq.sy.bean.wm

import com.google.gson.annotations.SerializedName

data class WmSourceUploadData(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("publicUrl") val publicUrl: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("ossObjectKey") val ossObjectKey: String? = null,
    @SerializedName("sourceType") val sourceType: String? = null,
    @SerializedName("coverPublicUrl") val coverPublicUrl: String? = null,
    @SerializedName("durationSec") val durationSec: Int? = null,
    @SerializedName("batchNo") val batchNo: String? = null,
)
