package com.gq.sy.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One history record: a row of the local table `ParseBean` (the first seven fields are its
 * columns) or a record built from the server lists. The wm* fields are not columns; they travel
 * in the Parcel only.
 */
@Parcelize
data class ParseBean @JvmOverloads constructor(
    val id: String,
    val image: String?,
    val imgs: List<String>?,
    val videoUrl: String?,
    val title: String?,
    val parseUrl: String,
    val timestamp: Long,
    var wmProcessBilling: String? = null,
    var wmProcessStatus: String? = null,
    var wmBillingDeductLabel: String? = null,
    var wmTaskNo: String? = null,
    var wmProcessType: String? = null,
    var wmApiModel: String? = null,
    var wmReerasable: Boolean = false,
    var wmRecordDisplayStatus: String? = null,
    var isWmImageRecord: Boolean = false,
) : Parcelable {
    /** WM video records carry ids "wm_<sourceId>"; image records are flagged by isWmImageRecord. */
    val isWmVideoRecord: Boolean get() = id.startsWith("wm_") && !isWmImageRecord
}
