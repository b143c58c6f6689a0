/*
 * Explains an auto-renew subscription built from a PayBean taken from the fragment arguments.
 * initView fills in today's trial terms, the day the trial ends and the renewal price. The
 * subscribe button hands that same PayBean to the listener before dismissing. Without argument
 * data the texts stay as laid out, and only the close icon is wired.
 */
package com.gq.sy.widget

import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.bean.PayBean
import com.gq.sy.databinding.DialogSubscribeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 自动续费签约说明：今天开通试用，试用期满自动续费。 */
class SubscribeDialog() : BaseDialogFragment<DialogSubscribeBinding>() {

    constructor(item: PayBean) : this() {
        dialogArgument.putParcelable("data", item)
    }

    private val data: PayBean? by lazy {
        arguments?.get("data") as? PayBean
    }

    /** A plain field: not restored when the dialog is recreated. */
    private var listener: ((PayBean) -> Unit)? = null

    fun setListener(l: (PayBean) -> Unit) {
        listener = l
    }

    override fun getLayoutId() = R.layout.dialog_subscribe

    override fun initView() {
        data?.let { item ->
            val day = SimpleDateFormat("MM月dd日", Locale.CHINA)
            val now = System.currentTimeMillis()
            binding.tvTime1.text = "今天"
            binding.tvTips1.text = "开通${item.period}天试用，支付${item.trialAmount}"
            // The trial end is now plus period days at 86,400,000 ms per day, shown as month and
            // day. For example, a period of 7 shows the day one week from today.
            binding.tvTime2.text = day.format(Date(now + item.period * 86_400_000L))
            // A blank strmoney falls back to money as the renewal price shown.
            binding.tvTips2.text = "试用到期自动续费，之后${item.strmoney.ifBlank { item.money }}"
            binding.tvTips3.text = "到期前可随时取消，取消后不再扣费"
            binding.tvSubscribe.setSingleClick {
                listener?.invoke(item)
                dismissAllowingStateLoss()
            }
        }
        binding.ivClose.setSingleClick { dismissAllowingStateLoss() }
    }
}
