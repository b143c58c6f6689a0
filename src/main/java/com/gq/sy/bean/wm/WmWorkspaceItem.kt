/*
 * Holds one workspace record as an immutable value: Gson maps JSON keys to the properties through
 * the @SerializedName names, and the Parcelize plugin generates the Parcelable code, so an
 * instance can be passed in an Intent or Bundle.
 */
package com.gq.sy.bean.wm

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WmWorkspaceItem(
    @SerializedName("id") val id: Long,
    @SerializedName("publicUrl") val publicUrl: String,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("sourceType") val sourceType: String? = null,
    @SerializedName("sourceId") val sourceId: Long? = null,
    @SerializedName("processedVideoUrl") val processedVideoUrl: String? = null,
    @SerializedName("coverPublicUrl") val coverPublicUrl: String? = null,
    @SerializedName("processType") val processType: String? = null,
    @SerializedName("processBilling") val processBilling: String? = null,
    @SerializedName("durationSec") val durationSec: Int? = null,
    @SerializedName("taskNo") val taskNo: String? = null,
    @SerializedName("taskStatus") val taskStatus: String? = null,
    @SerializedName("batchNo") val batchNo: String? = null,
    @SerializedName("createdAt") val createdAt: Long? = null,
    @SerializedName("updatedAt") val updatedAt: Long? = null,
    @SerializedName("apiModel") val apiModel: String? = null,
    @SerializedName("reerasable") val reerasable: Boolean? = null,
    @SerializedName("recordDisplayStatus") val recordDisplayStatus: String? = null,
    @SerializedName("externalImportTaskId") val externalImportTaskId: Long? = null,
) : Parcelable
