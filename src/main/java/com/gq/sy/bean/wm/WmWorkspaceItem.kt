package com.gq.sy.bean.wm

import android.os.Parcelable
import json.JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class WmWorkspaceItem(
    @JsonKey("id") val id: Long,
    @JsonKey("publicUrl") val publicUrl: String,
    @JsonKey("displayName") val displayName: String? = null,
    @JsonKey("sourceType") val sourceType: String? = null,
    @JsonKey("sourceId") val sourceId: Long? = null,
    @JsonKey("processedVideoUrl") val processedVideoUrl: String? = null,
    @JsonKey("coverPublicUrl") val coverPublicUrl: String? = null,
    @JsonKey("processType") val processType: String? = null,
    @JsonKey("processBilling") val processBilling: String? = null,
    @JsonKey("durationSec") val durationSec: Int? = null,
    @JsonKey("taskNo") val taskNo: String? = null,
    @JsonKey("taskStatus") val taskStatus: String? = null,
    @JsonKey("batchNo") val batchNo: String? = null,
    @JsonKey("createdAt") val createdAt: Long? = null,
    @JsonKey("updatedAt") val updatedAt: Long? = null,
    @JsonKey("apiModel") val apiModel: String? = null,
    @JsonKey("reerasable") val reerasable: Boolean? = null,
    @JsonKey("recordDisplayStatus") val recordDisplayStatus: String? = null,
    @JsonKey("externalImportTaskId") val externalImportTaskId: Long? = null,
) : Parcelable
