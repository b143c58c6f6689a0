/*
 * Binds each PayBean into a pill-shaped tier item whose background, text colours and price source
 * depend on whether the row is the selected one. Selection is decided on each bind by comparing
 * the holder's adapter position with the adapter's position property. A change of selection
 * therefore only shows once the affected rows are bound again.
 */
package com.gq.sy.adapter

import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.base.BaseAdapter
import com.gq.sy.R
import com.gq.sy.bean.PayBean
import com.gq.sy.databinding.ItemVipV2PillBinding

/**
 * 会员档位胶囊列表，选中项高亮
 */
class VipV2PillAdapter :
    BaseAdapter<PayBean, ItemVipV2PillBinding>(R.layout.item_vip_v2_pill) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemVipV2PillBinding>,
        item: PayBean,
    ) {
        val binding = holder.dataBinding ?: return
        binding.payBean = item

        val isSelected = holder.adapterPosition == position
        val bgRes =
            if (isSelected) {
                R.drawable.shape_vip_v2_pill_selected
            } else {
                R.drawable.shape_vip_v2_pill_normal
            }
        binding.clPrice.background =
            AppCompatResources.getDrawable(binding.root.context, bgRes)

        val displayPrice =
            if (item.apppay) {
                // App-pay tiers show the trial amount with the yuan character removed, so "9.9元"
                // becomes "9.9"; other tiers show money unchanged.
                item.trialAmount.replace("元", "")
            } else {
                item.money
            }
        binding.tvMessage.setText(displayPrice)

        // Both branches set every colour on each bind, so a recycled view never keeps the selected
        // styling from an earlier row.
        val textPrimary = if (isSelected) Color.WHITE else 0xFF0052D9.toInt()
        val textSign = if (isSelected) Color.WHITE else 0xFF111111.toInt()
        val textSub = if (isSelected) 0xE6FFFFFF.toInt() else Color.GRAY

        binding.tvSign.setTextColor(textSign)
        binding.tvPillSub.setTextColor(textSub)
        binding.tvName.setTextColor(textPrimary)
        binding.tvMessage.setTextColor(textPrimary)

        binding.tvPillSub.isVisible = item.message.isNotBlank()
        val hasAttr = item.describ.isNotBlank()
        binding.tvPillBadge.isVisible = hasAttr
        if (hasAttr) {
            binding.tvPillBadge.text = item.describ
        }
    }
}
