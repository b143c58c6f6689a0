/*
 * Turns upload responses and workspace items into list entries, and tests billing codes, trimming
 * and uppercasing every code before comparing it. An upload response becomes a WmWorkspaceItem
 * through toWorkspaceItem, and an item becomes a ParseBean through toWmRecordParseBean. The
 * ParseBean gets a title, a deduct label, a timestamp and copies of the item's trimmed task
 * fields. Android resources come from MyApp.instance, so that instance must exist before any
 * conversion runs.
 */
package com.gq.sy.bean.wm

import com.gq.sy.MyApp
import com.gq.sy.R
import com.gq.sy.bean.ParseBean

private const val WM_PROCESS_BILLING_DETAIL = "DETAIL_DAY"
private const val WM_PROCESS_BILLING_FREE = "FREE_TRIAL"
private const val WM_PROCESS_BILLING_PAID = "PAID_MINUTES"

/**
 * Comparison uses the trimmed, uppercased value, so " free_trial " matches; null and any other
 * code give false.
 */
fun String?.matchesWmVideoHistoryBilling(): Boolean = when (this?.trim()?.uppercase()) {
    WM_PROCESS_BILLING_DETAIL, WM_PROCESS_BILLING_PAID, WM_PROCESS_BILLING_FREE -> true
    else -> false
}

/**
 * The extension and this function would share one JVM signature, so the rename avoids the clash.
 */
@JvmName("matchesWmVideoHistoryBillingOf")
fun matchesWmVideoHistoryBilling(billing: String?): Boolean = billing.matchesWmVideoHistoryBilling()

fun WmWorkspaceItem.toWmRecordParseBean(): ParseBean {
    val ctx = MyApp.instance
    // sourceId is preferred over id, giving the key "wm_<id>".
    val historyId = sourceId ?: id
    val url = processedVideoUrl?.trim().orEmpty()
    // The three erase types take the process-type label even when displayName is set; other types
    // use a non-blank displayName first.
    val baseTitle = if (
        processType?.trim() == "VIDEO_SUBTITLE_ERASE" ||
        processType?.trim() == "VIDEO_MOVING_ERASE" ||
        processType?.trim() == "VIDEO_LOGO_ERASE"
    ) {
        WmProcessTypeLabels.recordTitle(ctx, processType)
    } else {
        displayName?.trim().orEmpty().takeIf { it.isNotEmpty() }
            ?: WmProcessTypeLabels.recordTitle(ctx, processType)
    }
    val sourceLabel = when (sourceType?.trim()) {
        "UPLOAD" -> ctx.getString(R.string.wm_source_type_upload)
        "LINK" -> ctx.getString(R.string.wm_source_type_link)
        else -> null
    }
    val billingKey = processBilling?.trim()?.uppercase()
    val title = buildString {
        append(baseTitle)
        // Only FREE_TRIAL adds a second line: the source label, if any, followed directly by the
        // trial text.
        if (billingKey == WM_PROCESS_BILLING_FREE) {
            val trialLabel = listOfNotNull(
                sourceLabel,
                ctx.getString(R.string.wm_billing_free_trial),
            ).joinToString("").takeIf { it.isNotEmpty() }
            trialLabel?.let { append('\n').append(it) }
        }
    }
    val coverUrl = coverPublicUrl?.trim()?.takeIf { it.isNotEmpty() }
    val deductLabel = WmRecordBillingDisplay.videoDeductLabel(
        ctx,
        billingKey,
        taskStatus,
        durationSec,
    )
    // This is the later of updatedAt and createdAt; if both are null or not above zero, the
    // current time is used.
    val updateStamp = listOfNotNull(updatedAt, createdAt).maxOrNull() ?: 0L
    return ParseBean(
        "wm_$historyId",
        coverUrl,
        null,
        url.takeIf { it.isNotEmpty() },
        title,
        publicUrl.trim(),
        if (updateStamp > 0L) updateStamp else System.currentTimeMillis(),
    ).apply {
        wmProcessBilling = billingKey
        wmProcessStatus = taskStatus?.trim()?.takeIf { it.isNotEmpty() }
        wmBillingDeductLabel = deductLabel
        wmTaskNo = taskNo?.trim()?.takeIf { it.isNotEmpty() }
        wmProcessType = processType?.trim()?.takeIf { it.isNotEmpty() }
        wmApiModel = apiModel?.trim()?.takeIf { it.isNotEmpty() }
        // A null reerasable counts as false.
        wmReerasable = reerasable == true
        wmRecordDisplayStatus = recordDisplayStatus?.trim()?.takeIf { it.isNotEmpty() }
    }
}

fun WmSourceUploadData.toWorkspaceItem(): WmWorkspaceItem? {
    val url = publicUrl?.trim().orEmpty()
    // A blank publicUrl or a null id yields null, so no item is created.
    if (url.isEmpty()) return null
    return WmWorkspaceItem(
        id = id ?: return null,
        publicUrl = url,
        displayName = displayName,
        sourceType = sourceType,
        coverPublicUrl = coverPublicUrl?.trim()?.takeIf { it.isNotEmpty() },
        durationSec = durationSec?.takeIf { it > 0 },
        batchNo = batchNo?.trim()?.takeIf { it.isNotEmpty() },
    )
}
