/*
 * Shows charge log entries in a RecyclerView. submit replaces the whole backing list and redraws
 * it. Each row takes its type and amount text from WmChargeLogDisplay, plus the trimmed creation
 * time.
 */
package com.gq.sy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gq.sy.bean.wm.WmChargeLogDisplay
import com.gq.sy.bean.wm.WmChargeLogItem
import com.gq.sy.databinding.ItemMineUsageDetailBinding

class MineUsageDetailAdapter : RecyclerView.Adapter<MineUsageDetailAdapter.VH>() {

    private val items = mutableListOf<WmChargeLogItem>()

    /**
     * The given elements are copied into the adapter's own list, so later changes to the caller's
     * list do not show until submit runs again. An empty list clears every row.
     */
    fun submit(list: List<WmChargeLogItem>) {
        items.clear()
        items.addAll(list)
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    class VH(private val binding: ItemMineUsageDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: WmChargeLogItem) {
            binding.tvUsageItemType.text = WmChargeLogDisplay.typeLabel(row)
            binding.tvUsageItemAmount.text = WmChargeLogDisplay.amountLabel(row)
            // A null creation time is shown as empty text.
            binding.tvUsageItemTime.text = row.createdAt?.trim() ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemMineUsageDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }
}
