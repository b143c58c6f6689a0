/*
 * Asks the user to confirm an erase region before going on. show() creates a dialog holding the
 * confirm callback. The left button only dismisses. The right button dismisses and then runs the
 * callback. If the "never" checkbox is ticked when confirming, showWmRegionConfirmTip is set to
 * false.
 */
package com.gq.sy.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.constant.showWmRegionConfirmTip
import com.gq.sy.databinding.DialogWmRegionConfirmTipBinding

/** 确认擦除区域前的提示；勾选「不再提示」后不再弹出。 */
class WmRegionConfirmTipDialog : BaseDialogFragment<DialogWmRegionConfirmTipBinding>() {

    /** A plain field: not restored when the dialog is recreated. */
    private var onConfirm: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_wm_region_confirm_tip

    override fun initView() {
        binding.root.findViewById<View>(R.id.btnRegionTipLeft).setSingleClick {
            dismissAllowingStateLoss()
        }
        binding.root.findViewById<View>(R.id.btnRegionTipRight).setSingleClick {
            // The checkbox is read only on confirm, so ticking it and pressing the left button
            // leaves the flag unchanged.
            if (binding.cbRegionTipNever.isChecked) showWmRegionConfirmTip = false
            dismissAllowingStateLoss()
            // Runs after dismissAllowingStateLoss has been called, so the callback starts with the
            // dialog already closing.
            onConfirm?.invoke()
        }
    }

    companion object {
        fun show(activity: FragmentActivity, onConfirm: () -> Unit) {
            WmRegionConfirmTipDialog().apply { this.onConfirm = onConfirm }.show(activity)
        }
    }
}
