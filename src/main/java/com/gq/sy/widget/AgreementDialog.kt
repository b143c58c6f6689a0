/*
 * Shows a consent dialog whose body text contains two clickable ranges that open agreement pages
 * in an external browser, plus a separate privacy-title link. The user's choice reaches the caller
 * only through listener, which each button invokes before dismissing the dialog. Set listener
 * before the dialog is shown, because a null listener means the choice is silently dropped.
 */
package com.gq.sy.widget

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.openExternalBrowser
import com.common.frame.utils.ScreenUtil
import com.gq.sy.R
import com.gq.sy.constant.Constant
import com.gq.sy.databinding.DialogAgreementBinding

class AgreementDialog : BaseDialogFragment<DialogAgreementBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_agreement

    /**
     * Side margin of 50dp, converted to pixels for the current screen density.
     */
    override fun getMargin(): Int = ScreenUtil.dip2px(requireContext(), 50F)

    override fun initView() {
        val spanText = SpannableStringBuilder()
        val p =
            "请你务必审慎阅读、充分理解\u201C服务及隐私政策\u201D各条款，包括但不限于:为了向你提供位置等服务,我们需要收集你的设备信息、操作日志等个人信息。你可以在\u201C设置\u201D中查看、变更、删除个人信息并管理你的授权。\n" +
                    " 你可阅读《隐私协议》及《用户协议》了解详细信息。如你同意，请点击\u201C同意\"开始接受我们的服务。"
        spanText.append(p)
        // 《隐私协议》
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // After the fragment detaches, context is null, so a late click does nothing.
                context?.let {
                    it.openExternalBrowser(Constant.privateAgreeUrl)
                }
            }
        }, 103, 109, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 《用户协议》
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.let {
                    it.openExternalBrowser("https://agreement.example/user-agreement.html")
                }
            }
        }, 110, 116, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // A separate span covers the whole title shown in tvPrivacy, so the entire label is
        // clickable.
        val title = "《隐私协议》"
        val title_span = SpannableStringBuilder().append(title)
        title_span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        it.openExternalBrowser(Constant.privateAgreeUrl)
                    }
                }
            }, 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvContent.text = spanText
        binding.tvPrivacy.text = title_span
        // Without LinkMovementMethod, ClickableSpan receives no touches and the links stay inert.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Reports the dialog as not cancelable to the base class, leaving the two buttons as the
     * intended way to close it.
     */
    override fun cancelable(): Boolean = false

    override fun initListener() {
        // Declining reports false and still closes the dialog, so any follow-up action is up to
        // the listener.
        binding.btnDisagree.setOnClickListener {
            listener?.invoke(false)
            dismiss()
        }

        binding.btnAgree.setOnClickListener {
            listener?.invoke(true)
            dismiss()
        }
    }

    var listener: ((isAgree: Boolean) -> Unit)? = null
}
