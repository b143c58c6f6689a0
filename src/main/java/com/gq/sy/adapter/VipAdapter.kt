/*
 * Binds each PayBean to a VIP plan row through data binding. The limit-time visibility, price text
 * and selected state are then set by hand.
 */
package com.gq.sy.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.base.BaseAdapter
import com.gq.sy.R
import com.gq.sy.bean.PayBean
import com.gq.sy.databinding.ItemVipBinding

class VipAdapter : BaseAdapter<PayBean, ItemVipBinding>(R.layout.item_vip) {

    override fun convert(holder: BaseDataBindingHolder<ItemVipBinding>, item: PayBean) {
        holder.dataBinding?.run {
            setItem(item)
            tvLimitTime.isVisible = item.describ.isNotBlank()
            // For apppay items the price comes from trialAmount with the 元 sign removed, so "9.9元"
            // becomes "9.9". Otherwise money is shown as it is.
            val price = if (item.apppay)
                item.trialAmount.replace("元", "")
            else item.money
            tvPrice.text = price
            llItem.isSelected = holder.adapterPosition == position
        }
    }
}
