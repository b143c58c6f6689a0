/*
 * Shows a plan comparison table with free, PRO and MAX columns, one row per WmCompareRowDto.
 * submit replaces the row list and the highlight choice together and then redraws everything.
 * onBindViewHolder reads highlightProColumn on every bind. It gives one paid column the highlight
 * background and dark bold text, and the other paid column plain grey text.
 */
package com.gq.sy.adapter.wm

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.gq.sy.R
import com.gq.sy.bean.wm.WmCompareRowDto

/** 对比表行；高亮列由外部传入（true 高亮 PRO，false 高亮 MAX） */
class WmVipCompareAdapter : RecyclerView.Adapter<WmVipCompareAdapter.Holder>() {

    private var rows: List<WmCompareRowDto> = emptyList()
    /**
     * Public and settable, but assigning it directly does not notify the adapter, so rows already
     * drawn keep the old highlight until they are rebound; submit avoids this.
     */
    var highlightProColumn: Boolean = true

    fun submit(list: List<WmCompareRowDto>, highlightPro: Boolean) {
        rows = list
        highlightProColumn = highlightPro
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val tvFeature: TextView = v.findViewById(R.id.tvFeature)
        val tvFree: TextView = v.findViewById(R.id.tvFree)
        val tvPro: TextView = v.findViewById(R.id.tvPro)
        val tvMax: TextView = v.findViewById(R.id.tvMax)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wm_vip_compare_row, parent, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val o = rows[position]
        // Missing DTO fields show as empty text rather than "null".
        holder.tvFeature.text = o.rowTitle.orEmpty()
        holder.tvFree.text = o.freeSummary.orEmpty()
        holder.tvPro.text = o.proMonthlyDisplay.orEmpty()
        holder.tvMax.text = o.maxMonthlyDisplay.orEmpty()

        val hi =
            AppCompatResources.getDrawable(holder.itemView.context, R.drawable.shape_vip_v2_table_highlight)
        // Both branches set background, colour and typeface on both paid columns, so a recycled
        // holder never keeps the other branch's styling; the free column is never restyled.
        if (highlightProColumn) {
            holder.tvPro.background = hi
            holder.tvMax.background = null
            holder.tvPro.setTextColor(0xFF111111.toInt())
            holder.tvMax.setTextColor(Color.GRAY)
            holder.tvPro.setTypeface(null, Typeface.BOLD)
            holder.tvMax.setTypeface(null, Typeface.NORMAL)
        } else {
            holder.tvPro.background = null
            holder.tvMax.background = hi
            holder.tvPro.setTextColor(Color.GRAY)
            holder.tvMax.setTextColor(0xFF111111.toInt())
            holder.tvPro.setTypeface(null, Typeface.NORMAL)
            holder.tvMax.setTypeface(null, Typeface.BOLD)
        }
    }
}
