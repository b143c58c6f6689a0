/*
 * Shows membership-guidance dialogs and toasts, and opens VipActivity. Each public entry trims its
 * message, swaps a blank one for a fixed default, and logs a WmEventTracker event. It then hands
 * off to showUpgradeDialog, which picks a live activity (the one passed in, else
 * ActivityManager.currentActivity), falls back to a toast when none can host a dialog, and runs
 * the dialog task directly on the main thread or posts it through mainHandler. Most right-button
 * callbacks call openVip, which resolves a live activity again at click time.
 */
package com.gq.sy.ui.wm

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.common.frame.extension.navigateTo
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.widget.CommonTipsDialog
import com.gq.sy.R
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmVipRetentionContext
import com.gq.sy.ui.vip.VipActivity
import com.hjq.toast.ToastUtils

/**
 * 会员引导统一出口：所有弹框均在主线程创建。
 */
object WmVipNavigator
{
    // Main-looper handler shared by every caller: it carries dialog tasks posted from other
    // threads and the delayed jump in toastThenVip.
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 主线程：展示手动擦除底图的选择弹窗。
     */
    internal class VipNavigateTask(
        private val activity: Activity,
        private val title: String,
        private val message: String,
        private val onOriginal: () -> Unit,
        private val onRepaired: () -> Unit,
        private val owner: LifecycleOwner
    ) : Runnable
    {
        // The activity is checked again here because a posted task may run after the activity has
        // finished; in that case this dialog is dropped with no toast.
        override fun run()
        {
            if (!canStartNavigation(activity))
            {
                return
            }
            // The left button keeps the original image and the right button uses the repaired one,
            // and both labels come from string resources.
            val dlg = CommonTipsDialog()
                .setTitle_2(title)
                .setContent_2(message)
                .setLeftText_2(activity.getString(R.string.wm_image_manual_erase_base_original))
                .setRightText_2(activity.getString(R.string.wm_image_manual_erase_base_repaired))
                .setShowLeftBtn_2(true)
                .setLeftCallback_2 { onOriginal() }
                .setRightCallback_2 { onRepaired() }
            dlg.show(owner)
        }
    }

    // Builds a dialog whose right button always shows, with an optional left button;
    // showUpgradeDialog is the only place that creates it.
    internal class VipNavigateFullTask(
        private val activity: Activity,
        private val message: String,
        private val rightText: String,
        private val showLeft: Boolean,
        private val leftText: String?,
        private val owner: LifecycleOwner,
        private val onRight: () -> Unit,
        private val onLeft: (() -> Unit)?
    ) : Runnable
    {
        override fun run()
        {
            if (!canStartNavigation(activity))
            {
                // If the activity died before the posted task ran, the message is still shown as a
                // toast.
                ToastUtils.show(message)
                return
            }
            // A blank right label falls back to "确定". For example, alertOnly(null, "x") computes
            // rightText as "", but currentActivity may still resolve, so the button reads "确定".
            val dlg = CommonTipsDialog().setContent_2(message)
                .setRightText_2(rightText.ifBlank { "确定" })
                .setRightCallback_2 {
                    // The click is logged with the clipped message before onRight runs, so it is
                    // recorded even if onRight navigates away.
                    WmEventTracker.click("会员引导",
                        "弹框确认", WmEventTracker.clip(message))
                    onRight()
                }
            // Both conditions must hold. For example, freeTrialExportDialog called with a null
            // activity passes a null leftText, so the dialog has one button even when a current
            // activity is found.
            if (showLeft && !leftText.isNullOrBlank())
            {
                dlg.setLeftText_2(leftText).setShowLeftBtn_2(true).setLeftCallback_2 {
                    onLeft?.invoke()
                }
            }
            else
            {
                dlg.setShowLeftBtn_2(false)
            }
            dlg.show(owner)
        }
    }

    // An activity can host a dialog or navigation only while it is neither finishing nor
    // destroyed.
    private fun canStartNavigation(activity: Activity): Boolean
    {
        if (activity.isFinishing)
        {
            return false
        }
        if (activity.isDestroyed)
        {
            return false
        }
        return true
    }

    // Prefers the caller's activity, then the globally tracked current activity, and returns null
    // when neither is usable.
    private fun resolveActivity(pref: Activity?): Activity?
    {
        if (pref != null && canStartNavigation(pref))
        {
            return pref
        }
        val alive = ActivityManager.currentActivity
        if (alive != null && canStartNavigation(alive))
        {
            return alive
        }
        return null
    }

    // The right label is the upgrade string, showLeft keeps its default of true, and onLeft stays
    // null, so tapping the left button runs no extra code.
    private fun showTwoButtonUpgradeDialog(activity: Activity?, message: String,
        leftText: String?, onRight: () -> Unit)
    {
        showUpgradeDialog(activity, message, leftText,
            activity?.getString(R.string.wm_trial_exceeded_upgrade) ?: "", onRight = onRight)
    }

    private fun showUpgradeDialog(
        activity: Activity?,
        message: String,
        leftText: String?,
        rightText: String,
        showLeft: Boolean = true,
        onLeft: (() -> Unit)? = null,
        onRight: () -> Unit
    )
    {
        // Resolution happens before the dialog is built, so a stale caller activity is replaced by
        // the current one.
        val act = resolveActivity(activity)
        if (act == null)
        {
            val fallback = message.trim()
            // A blank message gives a generic fallback text instead of an empty toast.
            ToastUtils.show(if (fallback.isBlank()) "暂时无法使用该功能" else fallback)
            return
        }
        // show(owner) needs a LifecycleOwner, so an activity that is not one gets a plain toast of
        // the message as passed in.
        val owner = act as? LifecycleOwner
        if (owner == null)
        {
            ToastUtils.show(message)
            return
        }
        val task = VipNavigateFullTask(act, message, rightText, showLeft, leftText, owner,
            onRight) { onLeft?.invoke() }
        // On the main thread the dialog is built at once; from any other thread it is posted,
        // because dialog creation must happen on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            task.run()
        }
        else
        {
            mainHandler.post(task)
        }
    }

    /** 仅提示，不跳转会员页 */
    fun alertOnly(activity: Activity?, message: String)
    {
        val msg = message.trim().ifBlank { "暂时无法使用该功能，请稍后重试" }
        WmEventTracker.dialog("会员引导", "仅提示",
            WmEventTracker.clip(msg))
        // Single button only: showLeft is false, the right button reads the system OK text, and
        // tapping it does nothing beyond the tracker log.
        showUpgradeDialog(activity, msg, null, activity?.getString(android.R.string.ok) ?: "",
            showLeft = false, onRight = {})
    }

    fun freeTrialExportDialog(
        activity: Activity?,
        message: String,
        retention: WmVipRetentionContext? = null,
        onUpgrade: (() -> Unit)? = null
    )
    {
        val msg = message.trim().ifBlank { "免费体验需开通会员" }
        WmEventTracker.dialog("会员引导", "免费体验拦截",
            WmEventTracker.clip(msg))
        showUpgradeDialog(
            activity,
            msg,
            activity?.getString(android.R.string.cancel),
            activity?.getString(R.string.wm_trial_exceeded_upgrade) ?: "",
            onRight = {
                WmEventTracker.click("会员引导", "升级会员", "免费体验拦截")
                val upgrade = onUpgrade
                if (upgrade != null)
                {
                    upgrade()
                }
                else
                {
                    // The activity is resolved again at click time, since the one passed in may
                    // have finished while the dialog was open.
                    openVip(resolveActivity(activity), retention)
                }
            })
    }

    fun imageQuotaExceededDialog(activity: Activity?, message: String)
    {
        val msg = message.trim().ifBlank { "图片处理次数不足，请前往会员中心购买" }
        WmEventTracker.dialog("会员引导", "图片额度不足",
            WmEventTracker.clip(msg))
        showUpgradeDialog(
            activity,
            msg,
            activity?.getString(android.R.string.cancel),
            activity?.getString(R.string.wm_trial_exceeded_upgrade) ?: "",
            onRight = { openVip(resolveActivity(activity), WmVipRetentionContext.forImage(1)) })
    }

    /**
     * 图片去水印完成后：选择手动擦除原图或修复图。
     */
    fun manualEraseBaseImageDialog(
        activity: Activity?,
        onOriginal: () -> Unit,
        onRepaired: () -> Unit
    )
    {
        // Unlike showUpgradeDialog, this returns silently with no toast when no activity or
        // LifecycleOwner is available.
        val act = resolveActivity(activity) ?: return
        val owner = act as? LifecycleOwner ?: return
        val title = act.getString(R.string.wm_image_manual_erase_base_title)
        val msg = act.getString(R.string.wm_image_manual_erase_base_message)
        WmEventTracker.dialog("图片去水印结果",
            "选择手动擦除底图")
        val task = VipNavigateTask(act, title, msg, onOriginal, onRepaired, owner)
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            task.run()
        }
        else
        {
            mainHandler.post(task)
        }
    }

    /** 跳转会员页；有报价上下文时携带 retention 参数 */
    fun openVip(activity: Activity?, retention: WmVipRetentionContext? = null)
    {
        WmEventTracker.vip("跳转会员页",
            WmEventTracker.processTypeMode(retention?.processType))
        val act = resolveActivity(activity)
        if (act == null || !canStartNavigation(act))
        {
            return
        }
        // Retention extras are spread into the intent only when a quote context is present;
        // otherwise the page opens with no extras.
        if (retention != null && retention.hasQuoteContext)
        {
            act.navigateTo(VipActivity::class.java, *retention.toIntentExtras())
        }
        else
        {
            act.navigateTo(VipActivity::class.java)
        }
    }

    fun quotaExceededDialog(activity: Activity?, message: String,
        retention: WmVipRetentionContext? = null)
    {
        val msg = message.trim().ifBlank { "视频处理时长不足，请前往会员中心购买" }
        WmEventTracker.dialog("会员引导", "额度不足",
            WmEventTracker.clip(msg))
        // The left button offers the change-video text and the right button leads to the
        // membership page with the given retention.
        showTwoButtonUpgradeDialog(
            activity,
            msg,
            activity?.getString(R.string.wm_trial_exceeded_change_video),
            onRight = { openVip(resolveActivity(activity), retention) })
    }

    /**
     * 与 [freeTrialExportDialog] 相同，不带 onUpgrade。
     */
    fun recordFreeTrialHalfPreviewDialog(
        activity: Activity?,
        message: String,
        retention: WmVipRetentionContext? = null
    )
    {
        // With onUpgrade null, the right button always falls through to openVip.
        freeTrialExportDialog(activity, message, retention, null)
    }

    fun toastOnly(message: String)
    {
        val msg = message.trim().ifBlank { "暂时无法使用该功能，请稍后重试" }
        ToastUtils.show(msg)
    }

    fun toastThenVip(activity: Activity?, message: String,
        retention: WmVipRetentionContext? = null)
    {
        val msg = message.trim().ifBlank { "权限或额度不足，请升级会员" }
        WmEventTracker.vip("Toast后跳转会员",
            WmEventTracker.clip(msg))
        ToastUtils.show(msg)
        // The jump is delayed 3000 ms so the toast can be read first; the activity is resolved
        // when the delay ends, so a finished caller is replaced by the current activity, and if
        // none is available openVip returns.
        mainHandler.postDelayed({ openVip(resolveActivity(activity), retention) }, 3000L)
    }

    /**
     * 体验额度不足：左侧「更换视频」，右侧升级跳会员页。免费体验导出用 [freeTrialExportDialog]。
     */
    fun trialExceededDialog(
        activity: Activity?,
        message: String,
        retention: WmVipRetentionContext? = null
    )
    {
        val msg = message.trim().ifBlank { "体验额度不足" }
        WmEventTracker.dialog("会员引导", "免费体验不足",
            WmEventTracker.clip(msg))
        // Same two-button layout as quotaExceededDialog, differing only in the default text and
        // the tracker label.
        showTwoButtonUpgradeDialog(
            activity,
            msg,
            activity?.getString(R.string.wm_trial_exceeded_change_video),
            onRight = { openVip(resolveActivity(activity), retention) })
    }
}
