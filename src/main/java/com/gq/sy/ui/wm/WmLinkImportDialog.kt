/*
 * Shows a dialog for pasting a video link, plus a rights sentence whose terms part opens the user
 * agreement. Submit checks three things in order: the rights checkbox is ticked, the trimmed URL
 * is not empty, and WmVideoLinkValidator accepts the URL. The first check that fails shows a toast
 * and leaves the dialog open. On success the dialog records an event, closes, and hands the URL to
 * onSubmit. The window width is 92% of the screen, capped at 360dp.
 */
package com.gq.sy.ui.wm

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.gq.sy.R
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmVideoLinkValidator
import com.gq.sy.constant.appInfo
import com.hjq.toast.ToastUtils

/**
 * 链接导入弹框（需勾选版权确认后提交）
 */
object WmLinkImportDialog {

    fun openTerms(activity: Activity) {
        val dataDict = appInfo.dataDictionary
        // A blank userAgree falls back to paymentAgree. If both are blank, nothing opens.
        val url = dataDict.userAgree.trim().ifEmpty {
            dataDict.paymentAgree.trim()
        }
        if (url.isEmpty()) return
        // runCatching swallows failures, such as no app handling the URL.
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun bindRightsText(activity: Activity, tvRights: TextView) {
        val prefix = activity.getString(R.string.wm_link_dialog_rights_prefix)
        val terms = activity.getString(R.string.wm_link_dialog_rights_terms)
        val suffix = activity.getString(R.string.wm_link_dialog_rights_suffix)
        val fullText = prefix + terms + suffix
        val spannable = SpannableString(fullText)
        val start = prefix.length
        // The span covers only the terms text; for example, a prefix of length 5 and terms of
        // length 4 give the range [5, 9).
        val end = start + terms.length
        val cyan = ContextCompat.getColor(activity, R.color.wm_link_terms_color)
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WmEventTracker.click("链接导入", "查看用户协议")
                    openTerms(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Drops the default link underline and paints the terms in the configured
                    // color.
                    ds.isUnderlineText = false
                    ds.color = cyan
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvRights.text = spannable
        // ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
        // highlight hides the tap selection block.
        tvRights.movementMethod = LinkMovementMethod.getInstance()
        tvRights.highlightColor = Color.TRANSPARENT
        // These settings force wrapping onto as many lines as needed, without ellipsis, so the
        // whole sentence and its link stay visible.
        tvRights.setHorizontallyScrolling(false)
        tvRights.setSingleLine(false)
        tvRights.maxLines = Int.MAX_VALUE
        tvRights.ellipsize = null
    }

    @JvmStatic
    fun onCancelClick(dialog: Dialog, view: View) {
        WmEventTracker.click("链接导入", "取消")
        dialog.dismiss()
    }

    fun show(activity: Activity, onSubmit: (String) -> Unit) {
        // A finishing activity gets no dialog, and onSubmit is never called.
        if (activity.isFinishing) return
        val dialog = Dialog(activity, R.style.WmLinkImportDialogTheme)
        // The view is inflated without a parent, so its root layout params are not applied; the
        // width is set on the window after show.
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_wm_link_import, null, false)
        dialog.setContentView(root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val etUrl = root.findViewById<AppCompatEditText>(R.id.etLinkDialogUrl)
        val cbRights = root.findViewById<AppCompatCheckBox>(R.id.cbLinkDialogRights)
        val tvRights = root.findViewById<TextView>(R.id.tvLinkDialogRights)
        bindRightsText(activity, tvRights)
        root.findViewById<View>(R.id.btnLinkDialogCancel).setOnClickListener { onCancelClick(dialog, it) }
        root.findViewById<View>(R.id.btnLinkDialogSubmit).setOnClickListener {
            if (!cbRights.isChecked) {
                ToastUtils.show(activity.getString(R.string.wm_ai_link_need_rights_confirm))
                return@setOnClickListener
            }
            // Null text becomes an empty string, and surrounding spaces are removed before the
            // checks.
            val url = etUrl.text?.toString().orEmpty().trim()
            if (url.isEmpty()) {
                ToastUtils.show(activity.getString(R.string.wm_link_dialog_empty_url))
                return@setOnClickListener
            }
            if (!WmVideoLinkValidator.isValidVideoLink(url)) {
                ToastUtils.show(activity.getString(R.string.wm_link_invalid_format))
                return@setOnClickListener
            }
            // The event is recorded before dismiss and onSubmit run.
            WmEventTracker.upload("链接导入", "确认提交", WmEventTracker.clip(url, 80))
            dialog.dismiss()
            onSubmit(url)
        }
        dialog.show()
        // For example, 1080px at density 3 gives 993px, below the 1080px cap. 1440px at density 2
        // gives 1324px, which is capped to 720px.
        val width = activity.resources.displayMetrics.widthPixels
        val maxWidthPx = (360 * activity.resources.displayMetrics.density).toInt()
        val dialogWidthPx = (width * 0.92f).toInt().coerceAtMost(maxWidthPx)
        dialog.window?.apply {
            setLayout(dialogWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The transparent window background and zero decor padding leave the inflated layout
            // to define the visible shape.
            setBackgroundDrawableResource(android.R.color.transparent)
            decorView.setPadding(0, 0, 0, 0)
        }
        etUrl.requestFocus()
    }
}
