/*
 * Binds each bottom tab by comparing the holder's bindingAdapterPosition with the adapter's
 * position. The match gets the selected icon and theme colour; every other tab gets the unselected
 * icon and normal text colour.
 */
package com.common.frame.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.R
import com.common.frame.base.BaseAdapter
import com.common.frame.bean.NavigationItem
import com.common.frame.databinding.ItemNavigationBinding

/** The bottom tab bar: the selected tab shows its "on" icon and the theme colour. */
class NavigationAdapter(data: MutableList<NavigationItem>) :
    BaseAdapter<NavigationItem, ItemNavigationBinding>(R.layout.item_navigation, data) {
    override fun convert(holder: BaseDataBindingHolder<ItemNavigationBinding>, item: NavigationItem) {
        val binding = holder.dataBinding ?: return
        // Selection is read at bind time, so rows change look only when they are rebound after
        // position changes.
        val selected = holder.bindingAdapterPosition == position
        binding.ivTab.setImageResource(if (selected) item.selectedIcon else item.unselectedIcon)
        binding.tvTab.text = item.text
        binding.tvTab.setTextColor(ContextCompat.getColor(context, if (selected) R.color.theme else R.color.frame_content_text))
    }
}
