/*
 * Shows a trial-membership offer built from a PayBean. The secondary constructor stores the bean
 * under "data", and the lazy data property reads it back from arguments. With a bean present,
 * texts are filled from its period and amounts and the claim button runs RouteManager.preLogin,
 * whose callback invokes the listener and dismisses. Without a bean only the close button works.
 */
package com.gq.sy.widget

import com.common.frame.base.BaseDialogFragment
import com.common.frame.base.setHtmlText
import com.common.frame.extension.getString as getResString
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.bean.PayBean
import com.gq.sy.databinding.DialogNewUserBinding
import com.gq.sy.manager.RouteManager

class NewUserDialog() : BaseDialogFragment<DialogNewUserBinding>() {



    /**
     * Fragments need the no-argument constructor for recreation, so the bean travels through
     * arguments rather than a field.
     */
    constructor(item: PayBean) : this() {

        dialogArgument.putParcelable("data", item)
    }
    private val data: PayBean? by lazy {
        arguments?.get("data") as? PayBean
    }


    private var listener:((PayBean)->Unit)?=null

    fun setListener(l: (PayBean) -> Unit) {
        listener = l
    }

    override fun getLayoutId() = R.layout.dialog_new_user

    override fun initView() {
        data?.let {
            binding.tvTips1.setHtmlText(getResString(R.string.new_user_tips,it.period,it.trialAmount))

            binding.tvButton1.text = "领取" + it.period + "天试用体验"
            binding.tvTips2.text =
                it.trialAmount + "畅享" + it.period + "天高级会员，到期自动续费，之后" + it.strmoney + "，可随时取消"
            binding.tvButton1.setSingleClick { _ ->
                RouteManager.preLogin{
                    listener?.invoke(it)
                    dismissAllowingStateLoss()
                }
            }
        }

        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
        }
    }

}
