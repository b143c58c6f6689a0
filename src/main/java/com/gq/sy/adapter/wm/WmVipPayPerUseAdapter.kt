/*
 * Lists pay-per-use SKUs with a quantity stepper on each row and keeps the quantities in a map
 * keyed by catalogId. Setting a positive quantity through the stepper zeroes every other row, so
 * at most one SKU carries a quantity. Each change redraws the list and calls onTotalsChanged, so
 * the owner can then read totalAmountFen and selectedSkuForPay. Line prices come from
 * WmPayPerUsePricing and are kept in fen, then shown in yuan.
 */
package com.gq.sy.adapter.wm

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gq.sy.R
import com.gq.sy.bean.wm.WmPayPerUsePricing
import com.gq.sy.bean.wm.WmPayPerUseSkuDto
import kotlin.math.ceil
import kotlin.math.max

/**
 * 按量购列表：勾选单商品 + 购买数量；互斥下仅一个 SKU 数量 &gt;0（切换 SKU 会将其余行数量清零）
 */
class WmVipPayPerUseAdapter(
    private val onTotalsChanged: () -> Unit,
) : RecyclerView.Adapter<WmVipPayPerUseAdapter.Holder>() {

    private var skus: List<WmPayPerUseSkuDto> = emptyList()
    /**
     * Seeded with 0 for every catalogId on submit; SKUs that share a catalogId share one entry.
     */
    private val qtyByCatalog = mutableMapOf<Int, Int>()

    fun submit(list: List<WmPayPerUseSkuDto>) {
        skus = list
        qtyByCatalog.clear()
        list.forEach { qtyByCatalog[it.catalogId] = 0 }
        notifyDataSetChanged()
        // Callers are notified of the reset, so a displayed total can drop back to zero.
        onTotalsChanged()
    }

    /** 当前有数量的 SKU（互斥下最多一个） */
    fun selectedSkuForPay(): Pair<WmPayPerUseSkuDto, Int>? {
        // Returns the first SKU in list order with a positive quantity, or null when nothing is
        // chosen.
        for (s in skus) {
            val q = qtyByCatalog[s.catalogId] ?: 0
            if (q > 0) return s to q
        }
        return null
    }

    fun totalAmountFen(): Int {
        var sum = 0
        for (s in skus) {
            val q = qtyByCatalog[s.catalogId] ?: 0
            if (q <= 0) continue
            sum += amountFenForLine(s, q)
        }
        return sum
    }

    private fun amountFenForLine(s: WmPayPerUseSkuDto, qty: Int): Int =
        WmPayPerUsePricing.amountFenForLine(s, qty)

    private fun applyQty(catalogId: Int, newQty: Int) {
        // Negative requests are clamped to 0. A positive value is written for catalogId and every
        // other known key is set to 0, which keeps the single-selection rule; a zero clears only
        // that one row.
        val v = newQty.coerceAtLeast(0)
        if (v > 0) {
            qtyByCatalog.keys.toList().forEach { id ->
                qtyByCatalog[id] = if (id == catalogId) v else 0
            }
        } else {
            qtyByCatalog[catalogId] = 0
        }
        notifyDataSetChanged()
        onTotalsChanged()
    }

    /**
     * The step is stepMin rounded up and never below 1: stepMin 2.5 gives 3, 0.4 gives 1, and null
     * gives 1.
     */
    private fun step(s: WmPayPerUseSkuDto): Int =
        max(1, ceil(s.stepMin ?: 1.0).toInt())

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val vBar: View = v.findViewById(R.id.vColorBar)
        val tvTitle: TextView = v.findViewById(R.id.tvTitle)
        val tvDesc: TextView = v.findViewById(R.id.tvDesc)
        val tvUnitPrice: TextView = v.findViewById(R.id.tvUnitPrice)
        val tvQty: TextView = v.findViewById(R.id.tvQty)
        val tvLineTotal: TextView = v.findViewById(R.id.tvLineTotal)
        val btnMinus: View = v.findViewById(R.id.btnMinus)
        val btnPlus: View = v.findViewById(R.id.btnPlus)
    }

    override fun getItemCount(): Int = skus.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wm_vip_pay_per_use, parent, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val s = skus[position]
        val cid = s.catalogId
        val qty = qtyByCatalog[cid] ?: 0
        val desc = s.skuDescription?.takeIf { it.isNotBlank() } ?: s.remark.orEmpty()

        holder.tvTitle.text = s.displayName.orEmpty()
        holder.tvDesc.text = desc
        holder.tvDesc.visibility = if (desc.isBlank()) View.GONE else View.VISIBLE

        val unitTxt = s.unitName?.trim().orEmpty().ifBlank { "份" }
        val um = s.unitPriceFen ?: 0
        // Whole-yuan prices show without decimals, so 1200 fen shows "12" and 1250 fen shows
        // "12.50".
        val priceYuan = um / 100.0
        val priceStr =
            if (priceYuan == priceYuan.toInt().toDouble()) {
                priceYuan.toInt().toString()
            } else {
                "%.2f".format(priceYuan)
            }
        holder.tvUnitPrice.text = "单价: ¥$priceStr / $unitTxt"

        holder.tvQty.text = qty.toString()
        val lineFen = if (qty > 0) amountFenForLine(s, qty) else 0
        val lineYuan = lineFen / 100.0
        val lineStr =
            if (lineYuan == lineYuan.toInt().toDouble()) {
                lineYuan.toInt().toString()
            } else {
                "%.2f".format(lineYuan)
            }
        holder.tvLineTotal.text = "¥$lineStr"

        val hex =
            when (s.skuType?.uppercase()) {
                "IMAGE_COUNT" -> "#00B578"
                "SUBTITLE_MINUTES" -> "#7B61FF"
                else -> "#0052D9"
            }
        holder.vBar.setBackgroundColor(Color.parseColor(hex))

        // Both listeners capture qty from this bind, which stays current because every change
        // calls notifyDataSetChanged and rebinds the row. Minus does nothing at 0 and otherwise
        // subtracts one step, stopping at 0; for example, qty 3 with step 2 goes to 1.
        holder.btnMinus.setOnClickListener {
            if (qty <= 0) return@setOnClickListener
            applyQty(cid, max(0, qty - step(s)))
        }
        // Plus on an unselected row starts it at one step and clears whichever row was selected
        // before.
        holder.btnPlus.setOnClickListener { applyQty(cid, qty + step(s)) }
    }
}
