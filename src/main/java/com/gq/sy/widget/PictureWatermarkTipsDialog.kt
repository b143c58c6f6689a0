/*
 * A tip dialog with three exits. The right button runs the caller's listener and then closes. The
 * close icon only closes. The "don't show again" text clears the showPictureWatermarkTips flag
 * before closing. If no listener was set, the right button only dismisses.
 */
package com.gq.sy.widget

import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.constant.showPictureWatermarkTips
import com.gq.sy.databinding.DialogPictureWatermarkTipsBinding

/** 自动去水印结果页的手动擦除提示。 */
class PictureWatermarkTipsDialog : BaseDialogFragment<DialogPictureWatermarkTipsBinding>() {

    /** A plain field: not restored when the dialog is recreated. */
    private var listener: (() -> Unit)? = null

    fun setListener(l: () -> Unit) {
        listener = l
    }

    override fun getLayoutId() = R.layout.dialog_picture_watermark_tips

    override fun initView() {
        binding.btnRight.setSingleClick {
            listener?.invoke()
            dismissAllowingStateLoss()
        }
        binding.ivClose.setSingleClick { dismissAllowingStateLoss() }
        binding.tvNotTips.setSingleClick {
            // Only this exit changes the flag; confirming or closing leaves it unchanged.
            showPictureWatermarkTips = false
            dismissAllowingStateLoss()
        }
    }
}
