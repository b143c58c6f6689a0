/*
 * Shows a list of VIP plan pills, one for each WmPeriodPlanDto, and tracks a single selected
 * index. submit replaces the list and clamps that index. onBindViewHolder styles each pill by
 * whether its position equals selectedPosition. A tap on an unselected pill moves the selection,
 * rebinds every row so that both the old and the new pill repaint, then reports the plan and its
 * position through onPick.
 */
package com.gq.sy.adapter.wm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.gq.sy.R
import com.gq.sy.bean.wm.WmPeriodPlanDto

/**
 * VIP 套餐「周期胶囊」列表适配器。
 */
class WmVipPeriodPillAdapter(
    private val onPick: (WmPeriodPlanDto, position: Int) -> Unit
) : RecyclerView.Adapter<WmVipPeriodPillAdapter.Holder>() {

    var items: List<WmPeriodPlanDto> = emptyList()
    var selectedPosition: Int = 0

    fun submit(list: List<WmPeriodPlanDto>, selectPos: Int = 0) {
        items = list
        // Clamps the index into range; with an empty list the upper bound becomes 0, so selectPos
        // 5 gives 0 instead of coerceIn throwing because its max is below its min.
        selectedPosition = selectPos.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wm_vip_period_pill, parent, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dto = items[position]
        val selected = position == selectedPosition
        val ctx = holder.itemView.context

        // 外形：选中/未选背景 drawable 切换
        holder.clPill.background = AppCompatResources.getDrawable(
            ctx,
            if (selected) R.drawable.shape_vip_v2_pill_selected else R.drawable.shape_vip_v2_pill_normal
        )

        // 标题：cycleLabelZh 优先；为空时回退到 displayName
        holder.tvTitle.text = dto.cycleLabelZh?.ifBlank { null } ?: dto.displayName.orEmpty()

        // 副文案：discountTag 去空白，为空时隐藏
        val sub = dto.discountTag?.trim().orEmpty()
        // GONE rather than INVISIBLE, so a missing tag takes up no space in the pill.
        holder.tvSub.visibility = if (sub.isEmpty()) View.GONE else View.VISIBLE
        holder.tvSub.text = sub

        // 角标：年付时展示 🔥
        val badge = if (dto.paymentCycle == "YEAR") "🔥" else ""
        holder.tvBadge.visibility = if (badge.isEmpty()) View.GONE else View.VISIBLE
        holder.tvBadge.text = badge

        // 价格：分 → 元；整数时不带小数
        val yuan = dto.salePriceFen?.div(100.0) ?: 0.0
        val yuanInt = yuan.toInt()
        // For 990 fen, yuan is 9.9, which is not whole, so it shows 9.90; 1000 fen gives 10.0,
        // shown as 10; a null price shows 0.
        holder.tvPrice.text = if (yuan == yuanInt.toDouble()) yuanInt.toString() else "%.2f".format(yuan)

        // 文字颜色在选中/未选两套间切换
        val tcWhite = if (selected) 0xFFFFFFFF.toInt() else 0xFF111111.toInt()
        val tcMuted = if (selected) 0xE6FFFFFF.toInt() else 0xFF888888.toInt()
        val tcHighlight = if (selected) 0xFFFFFFFF.toInt() else 0xFF0052D9.toInt()
        holder.tvTitle.setTextColor(tcWhite)
        holder.tvSub.setTextColor(tcMuted)
        holder.tvYuan.setTextColor(tcHighlight)
        holder.tvPrice.setTextColor(tcHighlight)

        holder.itemView.setOnClickListener {
            // The position is read at click time because the holder may have been rebound or moved
            // since this listener was set.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // 仅在选中项变化时刷新并回调
            if (pos != selectedPosition) {
                selectedPosition = pos
                // Only the current index is stored, so a full refresh is what repaints the
                // previously selected pill as unselected.
                notifyDataSetChanged()
                onPick(items[pos], pos)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val clPill: View = v.findViewById(R.id.clPill)
        val tvTitle: TextView = v.findViewById(R.id.tvPillTitle)
        val tvSub: TextView = v.findViewById(R.id.tvPillSub)
        val tvYuan: TextView = v.findViewById(R.id.tvYuan)
        val tvPrice: TextView = v.findViewById(R.id.tvPillPrice)
        val tvBadge: TextView = v.findViewById(R.id.tvPillBadge)
    }
}
