/*
 * Runs two image watermark-removal flows: manual erasing with a mask, and automatic removal of a
 * local file. Each flow first checks permission. Legacy mode compares local counters with limits
 * from the data dictionary, and "v2" mode uses server quota helpers. It then shows a loading
 * dialog and calls the network. A manual erase result is delivered through dataEvent, and an
 * automatic result opens the result screen. On success, legacy mode increments the shared global
 * counters, while v2 posts an "updateRecord" event. Errors map to a business code, which either
 * opens a VIP upgrade dialog or shows a toast.
 */
package com.gq.sy.ui.photo

import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.navigateTo
import com.common.frame.extension.postEvent
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.net.NetLaunchManager
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.bean.wm.WmApiMessages
import com.gq.sy.bean.wm.WmApiModelHolder
import com.gq.sy.bean.wm.WmEntitlementHelper
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmQuotaEvaluator
import com.gq.sy.bean.wm.WmQuotaGate
import com.gq.sy.bean.wm.WmStartupWmConfig
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.isMember
import com.gq.sy.constant.picFreeCount
import com.gq.sy.constant.pictureRemoveWatermarkCount
import com.gq.sy.http.NetManager
import com.gq.sy.ui.vip.VipActivity
import com.gq.sy.ui.wm.WmVipNavigator
import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PictureWatermarkViewModel : BaseViewModel() {

    /**
     * Evaluated on every call, so a change to the dictionary's UI mode applies to the next
     * request.
     */
    private fun isWmImageV2(): Boolean = appInfo.dataDictionary.resolvedUiMode() == "v2"

    /** 处理完成页「保存 / 分享原图」是否可用：结合会员状态、额度快照与 processBilling 判断 */
    suspend fun resolveImageExportEntitled(processBilling: String?): Boolean {
        // Quota is fetched on the IO dispatcher for every call and may be null; it is passed to
        // the helper unchanged.
        val quota = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
        return WmEntitlementHelper.canSaveOrShareWmImage(isMember, quota, processBilling)
    }

    /**
     * 手动擦拭 / 涂抹编辑。
     * Free 试用：传入 [wmImageRecordId]（须 > 0）时，
     * 若 processBilling 为空或 FREE_TRIAL，用 quota 快照拦截「手动擦除次数用完」。
     */
    fun erasePen(
        url: String,
        maskingPath: String,
        wmImageRecordId: Long? = null,
        freeTrialManualRemaining: Int? = null,
        processBilling: String? = null
    ) {
        launchUICatch({
            val v2 = isWmImageV2()
            // Captured before any suspension, so later dialogs and navigation target this
            // activity; when it is null, the ?. calls simply skip navigation.
            val activity = ActivityManager.currentActivity

            if (!v2) {
                // Non-members are blocked once the free count reaches picfree; for example, with
                // picfree 3 and a count of 3 the VIP page opens.
                if (!isMember && picFreeCount >= appInfo.dataDictionary.picfree) {
                    activity?.navigateTo(VipActivity::class.java)
                    return@launchUICatch
                }
                // The total limit applies to members as well as non-members.
                if (pictureRemoveWatermarkCount >= appInfo.dataDictionary.picslimit) {
                    ToastUtils.show(appInfo.dataDictionary.picsdesc)
                    return@launchUICatch
                }
            } else {
                val quota = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
                // A null quota gives false here, because null == true is false.
                val freeManual = quota?.let { WmQuotaEvaluator.imageManualSessionUsesFreeTrialCounter(it) } == true
                // Example: with record id 12, freeManual true and billing "free_trial", the local
                // remaining check runs. Billing "PAID", or a null id, falls through to WmQuotaGate
                // instead.
                val shouldSyncManualRemaining =
                    wmImageRecordId != null &&
                        wmImageRecordId > 0 &&
                        freeManual &&
                        (
                            processBilling.isNullOrBlank() ||
                                processBilling.equals("FREE_TRIAL", ignoreCase = true)
                            )
                // Free-trial manual sessions are checked against the quota snapshot instead of the quota gate
                if (shouldSyncManualRemaining) {
                    // quota is non-null here, because shouldSyncManualRemaining requires
                    // freeManual, which is false for a null quota.
                    val hint = WmQuotaEvaluator.imageFreeTrialManualRemainingHint(
                        quota!!,
                        freeTrialManualRemaining,
                    )
                    // A null hint does not block; only zero or a negative count denies. The fixed
                    // message is used when the evaluator returns no message.
                    if (hint != null && hint <= 0) {
                        val denied = WmQuotaEvaluator.trialImageManualDeniedMessageOrNull(quota)
                            ?: "手动擦除次数已用完，请升级会员"
                        WmVipNavigator.imageQuotaExceededDialog(activity, denied)
                        return@launchUICatch
                    }
                } else if (!WmQuotaGate.ensureImageProcess(activity)) {
                    return@launchUICatch
                }
            }

            // Shown only after every gate has passed, so the early returns never leave a dialog
            // open.
            showLoadingDialog.postValue("加载中...")
            NetLaunchManager.launchRequestSuspend(
                request = NetManager.erasePen(url, maskingPath, wmImageRecordId),
                success = { data ->
                    if (data == null) {
                        dismissLoadingDialog.call()
                    } else {
                        // In v2 the counters are kept on the server; the event lets listeners
                        // refresh the processing records.
                        if (v2) {
                            postEvent(MessageEvent("updateRecord"))
                        } else {
                            if (!isMember) {
                                picFreeCount += 1
                            }
                            pictureRemoveWatermarkCount++
                        }
                        // The result is delivered under the key "erasePen"; a null result produces
                        // no event.
                        dataEvent.value = Data("erasePen", data)
                        WmEventTracker.result("图片去水印", "手动擦除完成")
                    }
                },
                error = { e ->
                    val code = WmApiMessages.bizCodeOf(e)
                    val displayMsg = WmApiMessages.userMessage(code, e.msg)
                    if (WmApiMessages.shouldOfferVipUpgrade(code, e.msg)) {
                        // Quota-type codes offer an upgrade dialog. Otherwise a toast is shown,
                        // falling back to the raw message when the mapped one is blank.
                        WmVipNavigator.imageQuotaExceededDialog(activity, displayMsg)
                    } else {
                        ToastUtils.show(displayMsg.ifBlank { e.msg })
                    }
                },
                complete = { dismissLoadingDialog.call() },
            )
        })
    }

    /**
     * The autoRepairEngine argument is resolved through the startup config, so the engine actually
     * used may differ from the value passed in. Only v2 with GhostCut active can use the "ghost"
     * engine; any other engine goes through the generic upload request.
     */
    fun removePicWatermark(
        path: String,
        autoRepairEngine: String = "ghost",
        srcLang: String = "zh",
    ) {
        launchUICatch({
            val v2 = isWmImageV2()
            if (!v2) {
                if (!isMember && picFreeCount >= appInfo.dataDictionary.picfree) {
                    ActivityManager.currentActivity?.navigateTo(VipActivity::class.java)
                    return@launchUICatch
                }
                if (pictureRemoveWatermarkCount >= appInfo.dataDictionary.picslimit) {
                    ToastUtils.show(appInfo.dataDictionary.picsdesc)
                    return@launchUICatch
                }
            } else if (!WmQuotaGate.ensureImageProcess(ActivityManager.currentActivity)) {
                return@launchUICatch
            }
            showLoadingDialog.postValue("加载中...")
            // Read once, so both branches navigate from the same activity even after suspending.
            val activity = ActivityManager.currentActivity
            val engine = WmStartupWmConfig.resolveAutoRepairEngine(autoRepairEngine)
            // Direct suspend call with its own try/catch, instead of the NetLaunchManager
            // callbacks used below.
            if (v2 && WmApiModelHolder.isGhostcut() && engine == "ghost") {
                try {
                    val data = withContext(Dispatchers.IO) {
                        NetManager.wmImageAiRemoverGhostcutSuspend(File(path), srcLang)
                    }
                    // Dismissed before branching, so both the null result and a successful result
                    // close the dialog.
                    dismissLoadingDialog.call()
                    if (data == null) {
                        ToastUtils.show("处理失败，请稍后重试")
                        return@launchUICatch
                    }
                    postEvent(MessageEvent("updateRecord"))
                    // Stored on the result so the result screen can reach the source file.
                    data.originalPath = path
                    // The export entitlement is computed before navigation and passed as an extra.
                    val entitled = resolveImageExportEntitled(data.processBilling)
                    activity?.navigateTo(
                        PicRemoveWatermarkResultActivity::class.java,
                        "data" to data,
                        "addWatermark" to true,
                        "wmImageExportEntitled" to entitled,
                    )
                    WmEventTracker.result("图片去水印", "自动去水印完成")
                } catch (e: ResponseThrowable) {
                    dismissLoadingDialog.call()
                    val code = WmApiMessages.bizCodeOf(e)
                    val displayMsg = WmApiMessages.userMessage(code, e.msg)
                    if (WmApiMessages.shouldOfferVipUpgrade(code, e.msg)) {
                        WmVipNavigator.imageQuotaExceededDialog(activity, displayMsg)
                    } else {
                        ToastUtils.show(displayMsg.ifBlank { e.msg })
                    }
                }
                // Prevents falling through to the "ghost" rejection and the generic request.
                return@launchUICatch
            }
            // Reaching here with "ghost" means either the app is not in v2 mode or GhostCut is
            // inactive. The toast tells these two cases apart.
            if (engine == "ghost") {
                dismissLoadingDialog.call()
                ToastUtils.show(
                    if (!WmApiModelHolder.isGhostcut()) {
                        "GhostCut 模式未生效，请完全退出 App 后重试"
                    } else {
                        "GhostCut 自动修复不可用，请检查网络或稍后重试"
                    },
                )
                return@launchUICatch
            }
            NetLaunchManager.launchRequestSuspend(
                request = NetManager.removePicWatermark(File(path)),
                success = { data ->
                    if (data == null) {
                        dismissLoadingDialog.call()
                    } else {
                        if (v2) {
                            postEvent(MessageEvent("updateRecord"))
                        } else {
                            if (!isMember) {
                                picFreeCount += 1
                            }
                            pictureRemoveWatermarkCount++
                        }
                        data.originalPath = path
                        // The engine is recorded only when GhostCut is active in v2; otherwise it
                        // is cleared to null.
                        if (v2 && WmApiModelHolder.isGhostcut()) {
                            data.autoRepairEngine = engine
                        } else {
                            data.autoRepairEngine = null
                        }
                        // The entitlement lookup and navigation run in a new launchUICatch block.
                        // Legacy mode skips the quota lookup and treats export as allowed.
                        launchUICatch({
                            val entitled = if (v2) {
                                resolveImageExportEntitled(data.processBilling)
                            } else {
                                true
                            }
                            activity?.navigateTo(
                                PicRemoveWatermarkResultActivity::class.java,
                                "data" to data,
                                "addWatermark" to true,
                                "wmImageExportEntitled" to entitled,
                            )
                            WmEventTracker.result("图片去水印", "自动去水印完成")
                        })
                    }
                },
                error = { e ->
                    val code = WmApiMessages.bizCodeOf(e)
                    val displayMsg = WmApiMessages.userMessage(code, e.msg)
                    if (WmApiMessages.shouldOfferVipUpgrade(code, e.msg)) {
                        // Same error mapping as in erasePen: an upgrade dialog for quota codes,
                        // otherwise a toast.
                        WmVipNavigator.imageQuotaExceededDialog(activity, displayMsg)
                    } else {
                        ToastUtils.show(displayMsg.ifBlank { e.msg })
                    }
                },
                complete = { dismissLoadingDialog.call() },
            )
        })
    }
}
