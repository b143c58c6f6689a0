/*
 * Holds a quota-check answer, filled by Gson using the serialized names. effectiveDenyCode chooses
 * which code explains a denial.
 */
package com.gq.sy.bean.wm

import com.google.gson.annotations.SerializedName

/** 额度校验结果；结论以 [allowed] / [denyCode] 为准。 */
data class WmQuotaCheckPayload(
    @SerializedName("allowed") val allowed: Boolean? = null,
    /** 拒绝结构化码。 */
    @SerializedName("denyCode") val denyCode: String? = null,
    @SerializedName("denyMessage") val denyMessage: String? = null,
    /** 拒绝原因码，[denyCode] 为空时使用。 */
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("videoBillingMode") val videoBillingMode: String? = null,
    @SerializedName("imageBillingMode") val imageBillingMode: String? = null,
) {
    /** 本接口语境下的拒绝码：优先 `denyCode`，否则 `reason`。 */
    fun effectiveDenyCode(): String? {
        // A blank denyCode counts as missing: denyCode "  " with reason "X" returns "X", and if
        // both are blank the result is null.
        denyCode?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return reason?.trim()?.takeIf { it.isNotEmpty() }
    }
}
