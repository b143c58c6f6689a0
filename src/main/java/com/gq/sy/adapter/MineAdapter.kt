/*
 * Binds MineBean rows in a list. Each row gets an icon from a remote url, a local drawable id or a
 * fallback image, plus an HTML-formatted title. A divider or a spacer is then shown depending on
 * the title.
 */
package com.gq.sy.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.base.BaseAdapter
import com.common.frame.base.loadImg
import com.common.frame.base.setHtmlText
import com.gq.sy.R
import com.gq.sy.bean.MineBean
import com.gq.sy.databinding.ItemMineBinding

class MineAdapter(data: MutableList<MineBean>) :
    BaseAdapter<MineBean, ItemMineBinding>(R.layout.item_mine, data) {
    override fun convert(holder: BaseDataBindingHolder<ItemMineBinding>, item: MineBean) {
        holder.dataBinding?.run {
            // A blank url falls back to iconId when it is positive; otherwise the row shows
            // ic_no_pic.
            if (item.icon.isNullOrBlank()) {
                ivIcon.setImageResource(
                    if (item.iconId > 0)
                        item.iconId
                    else
                        R.drawable.ic_no_pic
                )
            } else
                ivIcon.loadImg(item.icon)
            tvTitle.setHtmlText(item.useWord)
            // The two titles matched here show the spacer and hide the divider, and every other
            // row does the reverse.
            with(item.useWord == "在线客服" || item.useWord == "用户隐私") {
                line.isVisible = !this
                space.isVisible = this
            }

        }
    }
}
