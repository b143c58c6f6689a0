/*
 * Decides whether a watermark-free video, image, link or workspace job may start, returning true
 * to go ahead and false after showing the user why not. Each public ensure* method first decides
 * whether checks apply at all, then fetches a quota payload on the IO dispatcher. It then rejects
 * the job when the member detail window is active but its daily quota is missing, and then asks
 * WmQuotaEvaluator, WmMemberDetailDailyGuard or the server for a verdict. The private helpers turn
 * a refusal into either a plain toast or a dialog via WmVipNavigator, in a fixed order of
 * precedence. No state is kept between calls; every check uses a freshly fetched payload.
 */
package com.gq.sy.bean.wm

import android.app.Activity
import android.content.Context
import com.gq.sy.MyApp
import com.gq.sy.R
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.isMember
import com.gq.sy.http.NetManager
import com.gq.sy.ui.wm.WmVipNavigator
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 无水印处理前的权益校验。
 */
object WmQuotaGate {

    /**
     * 是否执行客户端权益 / 额度校验：仅 v2 去水印且非会员时执行。
     */
    fun shouldApplyWmChecks(): Boolean =
        appInfo.dataDictionary.resolvedUiMode() == "v2" && !isMember()

    /** 会员详情窗口内缺少当日额度数据时的提示 */
    private const val DETAIL_QUOTA_INCOMPLETE = "权益数据暂不完整，无法校验今日用量，请稍后再试"

    /**
     * Also serves as the fallback passed to maybeTrialExceededDialog, which opens the trial dialog
     * only when the fallback text equals the trial message exactly.
     */
    private const val FALLBACK_HOME_BATCH_VIP = "视频处理时长不足，请前往会员中心购买"
    private const val FALLBACK_WS_VIP = "所选素材额度不足或未满足次数/时长限制。"

    // region details 附加校验

    private fun isMemberDetailDayDenyCode(code: String?): Boolean {
        // A null code becomes "" after trimming, so it never matches either day-limit code.
        val c = code?.trim().orEmpty()
        return c == "WM_DETAIL_DAY_COUNT" || c == "WM_DETAIL_DAY_DURATION"
    }

    /**
     * Returns null when processType is blank or the duration list is empty, so the dialogs then
     * get no retention context.
     */
    private fun retentionForVideo(processType: String?, list: List<Int>): WmVipRetentionContext? {
        val pt = processType?.trim().orEmpty().takeIf { it.isNotEmpty() } ?: return null
        if (list.isEmpty()) return null
        return WmVipRetentionContext.forVideoBatch(pt, list)
    }

    /** 试用档上传被拒且文案与 [vipFallback] 相同时，弹试用超限对话框 */
    private fun maybeTrialExceededDialog(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String?,
        list: List<Int>,
        vipFallback: String,
    ): Boolean {
        // Returns false without showing anything when processType is blank or there are no
        // durations, leaving the caller to choose another message.
        val pt = processType?.trim().orEmpty()
        if (pt.isEmpty() || list.isEmpty()) return false
        val trialMsg = WmQuotaEvaluator.trialTierUploadDeniedMessageOrNull(payload, pt, list) ?: return false
        // In ensureHomeVideoUpload the fallback comes from vipMessageTrialOrFallback, so the two
        // strings match whenever that trial message was used. In the server-check path the
        // fallback is FALLBACK_WS_VIP, so the dialog opens only if the trial message equals that
        // constant.
        if (vipFallback != trialMsg) return false
        WmVipNavigator.trialExceededDialog(activity, trialMsg, retentionForVideo(processType, list))
        return true
    }

    /**
     * True while the member detail window is active, even when shouldApplyWmChecks would skip
     * checks, so that window's daily limits apply in the workspace.
     */
    private fun needsWorkspaceQuotaGate(payload: WmQuotaPayload): Boolean {
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload)) return true
        return shouldApplyWmChecks()
    }

    /** 试用渠道下的图片拒绝文案，否则返回 [fallback] */
    private fun vipMessageImageTrialOrFallback(payload: WmQuotaPayload, fallback: String): String {
        // An empty trial image message counts as absent, so the caller still gets the fallback.
        if (!WmQuotaEvaluator.trialChannelGlobEligible(payload)) return fallback
        return WmQuotaEvaluator.trialImageDeniedMessageOrNull(payload)?.takeIf { it.isNotEmpty() } ?: fallback
    }

    /**
     * Same selection as the image variant, but it also needs a non-blank processType before asking
     * for the tiered upload message.
     */
    private fun vipMessageTrialOrFallback(
        payload: WmQuotaPayload,
        processType: String?,
        list: List<Int>,
        fallback: String,
    ): String {
        val pt = processType?.trim().orEmpty()
        if (pt.isEmpty()) return fallback
        if (!WmQuotaEvaluator.trialChannelGlobEligible(payload)) return fallback
        return WmQuotaEvaluator.trialTierUploadDeniedMessageOrNull(payload, pt, list)?.takeIf { it.isNotEmpty() }
            ?: fallback
    }

    /**
     * Converts the needed and the available minutes to plain decimal text for a formatted resource
     * string, then opens the quota dialog.
     */
    private fun alertPaidMinutesBatchInsufficient(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String,
        durationsSec: List<Int>,
    ) {
        val needMinutes = WmQuotaEvaluator.totalMinutesNeeded(durationsSec)
        // Zero is replaced by a scale-0 zero so it prints as "0" whatever its scale. Other values
        // drop trailing zeros, e.g. 12.50 gives "12.5", and toPlainString keeps 120 as "120"
        // instead of "1.2E+2".
        val need =
            (if (needMinutes.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else needMinutes.stripTrailingZeros())
                .toPlainString()
        val poolMinutes = WmQuotaEvaluator.usableMinutesPoolForVideoMode(payload, processType)
        val pool =
            (if (poolMinutes.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else poolMinutes.stripTrailingZeros())
                .toPlainString()
        // Without an activity, the application instance is used only to resolve the string; the
        // dialog call still receives the possibly null activity.
        val context: Context = activity ?: MyApp.instance
        WmVipNavigator.quotaExceededDialog(
            activity,
            context.getString(R.string.wm_workspace_batch_minutes_insufficient, need, pool),
            WmVipRetentionContext.forVideoBatch(processType, durationsSec),
        )
    }

    /**
     * Precedence: trial dialog first, then a toast with the member detail daily-guard message,
     * then the generic quota dialog with vipFallback.
     */
    private fun toastHomeVideoDenied(activity: Activity?, payload: WmQuotaPayload, processType: String?, batchCount: Int, list: List<Int>, vipFallback: String) {
        if (maybeTrialExceededDialog(activity, payload, processType, list, vipFallback)) return
        val dq = payload.memberDetail?.dailyQuota
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && dq != null) {
            val r =
                if (!processType.isNullOrBlank()) {
                    // A non-blank processType uses the workspace batch rule; otherwise the
                    // home-video rule is used. Both take the batch size and the per-video seconds.
                    WmMemberDetailDailyGuard.canWorkspaceBatch(payload, processType.trim(), batchCount, list)
                } else {
                    WmMemberDetailDailyGuard.canHomeVideoBatch(payload, batchCount, list)
                }
            // The pair is read as (allowed, message). A refusal with a blank message does not
            // toast and falls through to the dialog.
            if (!r.first) {
                val m = r.second?.trim().orEmpty()
                if (m.isNotEmpty()) {
                    WmVipNavigator.toastOnly(m)
                    return
                }
            }
        }
        WmVipNavigator.quotaExceededDialog(activity, vipFallback, retentionForVideo(processType, list))
    }

    private fun toastImageDenied(activity: Activity?, payload: WmQuotaPayload) {
        // Any trial image message wins outright and ends the method through the non-local return.
        WmQuotaEvaluator.trialImageDeniedMessageOrNull(payload)?.let { msg ->
            WmVipNavigator.imageQuotaExceededDialog(activity, msg)
            return
        }
        val dq = payload.memberDetail?.dailyQuota
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && dq != null) {
            // Asks about a single image, matching the one-image unit that ensureImageProcess
            // checks.
            val r = WmMemberDetailDailyGuard.canImage(payload, 1)
            if (!r.first) {
                val m = r.second?.trim().orEmpty()
                if (m.isNotEmpty()) {
                    WmVipNavigator.toastOnly(m)
                    return
                }
            }
        }
        // Last resort when neither the trial rule nor the member detail rule produced a message.
        WmVipNavigator.imageQuotaExceededDialog(
            activity,
            "图片处理次数不足，请前往会员中心购买",
        )
    }

    private fun toastWorkspaceDenied(activity: Activity?, payload: WmQuotaPayload, processType: String, batchCount: Int, list: List<Int>, vipFallback: String) {
        // Same precedence as toastHomeVideoDenied, but it always uses the workspace batch rule
        // because processType is required here.
        if (maybeTrialExceededDialog(activity, payload, processType, list, vipFallback)) return
        val dq = payload.memberDetail?.dailyQuota
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && dq != null) {
            val r = WmMemberDetailDailyGuard.canWorkspaceBatch(payload, processType, batchCount, list)
            if (!r.first) {
                val m = r.second?.trim().orEmpty()
                if (m.isNotEmpty()) {
                    WmVipNavigator.toastOnly(m)
                    return
                }
            }
        }
        WmVipNavigator.quotaExceededDialog(activity, vipFallback, retentionForVideo(processType, list))
    }

    // endregion

    /** 无水印首页相册视频上传前的额度校验 */
    suspend fun ensureHomeVideoUpload(
        activity: Activity?,
        paths: List<String>,
        processType: String? = null,
        deferMemberDetailDayMessages: Boolean = false,
    ): Boolean {
        // Non-v2 modes and members skip every check and may proceed.
        if (!shouldApplyWmChecks()) {
            return true
        }
        // An empty selection is refused silently, with no toast.
        if (paths.isEmpty()) {
            return false
        }
        val payload = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
        if (payload == null) {
            WmVipNavigator.toastThenVip(activity, "无法获取额度信息，请检查网络后重试")
            return false
        }
        // mapNotNull drops paths whose duration cannot be read, so a size mismatch means at least
        // one failed. For example, 3 paths with 1 unreadable give 2 seconds values, and the upload
        // is refused.
        val secs = withContext(Dispatchers.IO) {
            paths.mapNotNull { com.gq.sy.util.WmVideoDurationUtil.durationSecForLocalPath(it) }
        }
        if (secs.size != paths.size) {
            WmVipNavigator.toastThenVip(activity, "无法读取部分视频的时长，请更换素材后再试")
            return false
        }
        // The member detail window cannot be judged without its daily quota, so it blocks rather
        // than allows.
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && payload.memberDetail?.dailyQuota == null) {
            WmVipNavigator.toastOnly(DETAIL_QUOTA_INCOMPLETE)
            return false
        }
        // 多选且该处理类型走分钟池时按整段分钟校验；其余按档次校验
        val paidBatchMins =
            paths.size > 1 && !processType.isNullOrBlank() &&
                WmQuotaEvaluator.usesPaidMinutesPoolBatch(payload, processType.trim())
        // Only multi-video batches with a non-blank processType whose mode uses the minute pool
        // get here; a single video always uses the tier precheck below.
        if (paidBatchMins) {
            // The !! holds because paidBatchMins is true only when processType is non-blank.
            val pt = processType!!.trim()
            if (WmQuotaEvaluator.paidMinutesPoolCoversBatch(payload, pt, secs)) {
                return true
            } else {
                alertPaidMinutesBatchInsufficient(activity, payload, pt, secs)
                return false
            }
        }
        // The fourth argument is the inverse of deferMemberDetailDayMessages.
        val ok =
            if (!processType.isNullOrBlank()) {
                WmQuotaEvaluator.videoUploadPrecheckByUserTier(
                    payload,
                    processType.trim(),
                    secs,
                    !deferMemberDetailDayMessages,
                )
            } else {
                WmQuotaEvaluator.canProceedUploadAnyMode(payload, secs)
            }
        // The message passed down is computed once here and reused by maybeTrialExceededDialog as
        // its comparison text.
        if (!ok) {
            toastHomeVideoDenied(
                activity,
                payload,
                processType,
                paths.size,
                secs,
                vipMessageTrialOrFallback(
                    payload,
                    processType,
                    secs,
                    FALLBACK_HOME_BATCH_VIP,
                ),
            )
            return false
        }
        return true
    }

    /** 图片处理前的额度校验 */
    suspend fun ensureImageProcess(activity: Activity?): Boolean {
        // Unlike the video path, the network failure toast here gives no retry hint; otherwise the
        // gate order matches ensureHomeVideoUpload.
        if (!shouldApplyWmChecks()) {
            return true
        }
        val payload = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
        if (payload == null) {
            WmVipNavigator.toastThenVip(activity, "无法获取额度信息")
            return false
        }
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && payload.memberDetail?.dailyQuota == null) {
            WmVipNavigator.toastOnly(DETAIL_QUOTA_INCOMPLETE)
            return false
        }
        // The image check does not depend on processType or a count; toastImageDenied re-asks the
        // daily guard for one image.
        val okImage =
            WmQuotaEvaluator.imageOk(payload)
        if (!okImage) {
            toastImageDenied(activity, payload)
            return false
        }
        return true
    }

    suspend fun ensureLinkImport(
        activity: Activity?,
        url: String,
        processType: String? = null,
    ): Boolean {
        // Only the payload fetch, the member detail completeness check and
        // anyRoughVideoConsumptionPossible decide the result.
        if (!shouldApplyWmChecks()) {
            return true
        }
        val payload = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
        if (payload == null) {
            WmVipNavigator.toastThenVip(activity, "无法获取额度信息，请检查网络后重试")
            return false
        }
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && payload.memberDetail?.dailyQuota == null) {
            WmVipNavigator.toastOnly(DETAIL_QUOTA_INCOMPLETE)
            return false
        }
        // A rough possibility of any video consumption is enough to allow the import.
        if (WmQuotaEvaluator.anyRoughVideoConsumptionPossible(payload)) {
            return true
        }
        WmVipNavigator.toastThenVip(
            activity,
            "额度不足，无法导入链接。3 秒后跳转会员中心",
        )
        return false
    }

    /**
     * Unlike the other entry points, a member inside the member detail window is still checked,
     * because needsWorkspaceQuotaGate runs after the v2 mode test.
     */
    suspend fun ensureWorkspaceProcess(
        activity: Activity?,
        processType: String,
        items: List<WmWorkspaceItem>,
    ): Boolean {
        // An empty item list is refused; an all-processed multi-item list is allowed below.
        if (items.isEmpty()) {
            return false
        }
        // 多条时跳过已有处理结果的素材
        val toCheck =
            if (items.size > 1) {
                items.filter { it.processedVideoUrl.isNullOrBlank() }
            } else {
                items
            }
        // For example, with 3 items of which 1 already has a processedVideoUrl, 2 are checked; if
        // all 3 have one, the job proceeds without fetching quota. A single item is always
        // checked, even if already processed.
        if (toCheck.isEmpty()) {
            return true
        }
        val mode = appInfo.dataDictionary.resolvedUiMode()
        if (mode != "v2") {
            // 仅 v2 走额度校验
            return true
        }
        // The payload is fetched only after the cheap local exits above.
        val payload = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
        if (payload == null) {
            WmVipNavigator.toastThenVip(activity, "无法获取额度信息")
            return false
        }
        if (!needsWorkspaceQuotaGate(payload)) {
            return true
        }

        val remaining = toCheck
        // Durations come from each item's publicUrl. A null result means some item had a blank URL
        // or no readable duration.
        val durs = resolveWorkspaceItemDurationsSec(remaining)
            ?: run {
                WmVipNavigator.toastThenVip(
                    activity,
                    "无法读取部分素材时长，请检查网络或更换视频",
                )
                return false
            }

        // Runs before the membership split, so the member detail daily limit applies to both cycle
        // and non-cycle members.
        val blockedDetail = blockMemberDetailWorkspaceIfNeeded(
            payload,
            processType,
            remaining.size,
            durs,
        )
        if (blockedDetail) {
            return false
        }

        // 非周期会员逐条走服务端 check；周期会员按剩余分钟池校验
        if (!WmCycleMembership.isEffectiveCycleMember(payload)) {
            // Non-cycle members get a separate server check per item duration.
            return ensureWorkspaceProcessByServerCheck(activity, payload, processType, durs)
        }

        // Cycle members are judged locally against the minute pool for the whole batch; any
        // shortfall opens the minutes dialog on the main dispatcher.
        val okMinutesBatch =
            WmQuotaEvaluator.paidMinutesPoolCoversBatch(payload, processType, durs)
        if (okMinutesBatch) {
            return true
        }

        withContext(Dispatchers.Main) {
            alertPaidMinutesBatchInsufficient(activity, payload, processType, durs)
        }
        return false
    }

    /** 逐条时长向服务端 check；被拒时在主线程展示拒绝提示 */
    private suspend fun ensureWorkspaceProcessByServerCheck(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String,
        durs: List<Int>,
    ): Boolean {
        // Checks run one after another and stop at the first null or refused answer, so N items
        // make at most N requests.
        for (dur in durs) {
            val check = withContext(Dispatchers.IO) { NetManager.wmQuotaCheckSuspend(processType, dur) }
            if (check == null) {
                WmVipNavigator.toastThenVip(
                    activity,
                    "无法获取额度信息，请检查网络后重试",
                )
                return false
            }
            // A null allowed flag counts as a refusal.
            if (check.allowed != true) {
                withContext(Dispatchers.Main) {
                    // The full duration list is passed, not just the refused one, so any trial
                    // dialog and retention context cover the whole batch.
                    showProcessDeniedFromServer(
                        activity,
                        payload,
                        processType,
                        durs,
                        check.effectiveDenyCode(),
                        check.denyMessage,
                        FALLBACK_WS_VIP,
                    )
                }
                return false
            }
        }
        return true
    }

    private fun blockMemberDetailWorkspaceIfNeeded(
        payload: WmQuotaPayload,
        processType: String,
        batchCount: Int,
        durs: List<Int>,
    ): Boolean {
        // Returns true only after a toast has been shown, which tells the caller to stop. A
        // refusal with a blank message returns false and lets the job continue to the later
        // checks.
        if (!WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload)) return false
        if (payload.memberDetail?.dailyQuota == null) {
            WmVipNavigator.toastOnly(DETAIL_QUOTA_INCOMPLETE)
            return true
        }
        val detail = WmMemberDetailDailyGuard.canWorkspaceBatch(payload, processType, batchCount, durs)
        if (detail.first) return false
        val msg = detail.second?.trim().orEmpty()
        if (msg.isNotEmpty()) {
            WmVipNavigator.toastOnly(msg)
            return true
        }
        return false
    }

    /**
     * 服务端 check 被拒后：展示业务文案；个别码（如会员详情日限）仅 Toast，其余按「是否需要 VIP」弹升级或只提示。
     */
    private fun showProcessDeniedFromServer(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String,
        durs: List<Int>,
        denyCode: String?,
        denyMessage: String?,
        vipFallback: String,
    ) {
        val code = denyCode?.trim().orEmpty()
        // The user text comes from the trimmed code plus the server message and may be blank,
        // which the branches below replace with vipFallback.
        val fromApi = WmApiMessages.userMessage(code, denyMessage)
        // Member detail day-limit codes are toasted before the trial dialog is considered, so that
        // dialog never opens for these codes.
        if (isMemberDetailDayDenyCode(code)) {
            WmVipNavigator.toastOnly(fromApi)
            return
        }
        if (maybeTrialExceededDialog(activity, payload, processType, durs, vipFallback)) {
            return
        }
        // Whether to show an upgrade dialog or just a toast depends on the code and message, not
        // on the payload.
        if (WmApiMessages.shouldOfferVipUpgrade(code, denyMessage)) {
            WmVipNavigator.quotaExceededDialog(
                activity,
                fromApi.ifBlank { vipFallback },
                retentionForVideo(processType, durs),
            )
        } else {
            WmVipNavigator.toastOnly(fromApi.ifBlank { vipFallback })
        }
    }

    /**
     * 按素材 publicUrl 读取时长（秒）；任一条地址为空或读取失败时返回 null。
     */
    private suspend fun resolveWorkspaceItemDurationsSec(items: List<WmWorkspaceItem>): List<Int>? =
        withContext(Dispatchers.IO) {
            // Pre-sized to the item count; the list is returned only when every item yields a
            // duration, preserving item order.
            val out = ArrayList<Int>(items.size)
            for (it in items) {
                val url = it.publicUrl.trim()
                // The labelled return leaves the whole withContext block with null, so one bad
                // item discards any durations already read.
                if (url.isEmpty()) return@withContext null
                val s = WmVideoDurationUtil.readDurationSec(url) ?: return@withContext null
                out.add(s)
            }
            out
        }

}
