/*
 * Defines storefront data for cycle plans, pay-per-use SKUs, the compare table and retention
 * offers, with prices in integer fen. orderQuantity drops a missing or non-positive quantity and
 * strips trailing zeros, so 2.0 becomes 2.
 */
package com.gq.sy.bean.wm

import java.math.BigDecimal

/** 周期会员套餐 */
data class WmPeriodPlanDto(
    val catalogId: Int = 0,
    val tier: String? = null,
    val paymentCycle: String? = null,
    val displayName: String? = null,
    val cycleLabelZh: String? = null,
    val salePriceFen: Int? = null,
    val discountTag: String? = null,
    val purchaseHint: String? = null,
    val ctaLabel: String? = null,
)

/** 按次购买 SKU */
data class WmPayPerUseSkuDto(
    val catalogId: Int = 0,
    val skuType: String? = null,
    val code: String? = null,
    val displayName: String? = null,
    val skuDescription: String? = null,
    val remark: String? = null,
    val unitName: String? = null,
    val unitPriceFen: Int? = null,
    val stepMin: Double? = null,
)

/** 权益对照表 */
data class WmCompareTemplateDto(
    val rows: List<WmCompareRowDto>? = null,
)

/**
 * One compare-table row, keyed by process type, with display text for each tier.
 */
data class WmCompareRowDto(
    val processType: String? = null,
    val rowTitle: String? = null,
    val freeSummary: String? = null,
    val proMonthlyDisplay: String? = null,
    val maxMonthlyDisplay: String? = null,
)

/** 挽留优惠报价 */
data class WmRetentionQuoteDto(
    val isEnabled: Boolean = false,
    val catalogId: Int? = null,
    val quantity: Double? = null,
    val amountFen: Int? = null,
    val amountYuan: String? = null,
    val dialogTitle: String? = null,
    val dialogMessage: String? = null,
    val negativeButton: String? = null,
    val positiveButton: String? = null,
) {
    /** 下单数量；缺失或非正数时为 null */
    fun orderQuantity(): BigDecimal? =
        quantity?.takeIf { it > 0 }?.let { BigDecimal.valueOf(it).stripTrailingZeros() }
}

/**
 * A null or negative price and a negative quantity count as 0; for example, 199 fen × 3 gives 597.
 */
object WmPayPerUsePricing {
    /** 一行金额（分）= 单价（分）× 数量 */
    fun amountFenForLine(sku: WmPayPerUseSkuDto, quantity: Int): Int =
        (sku.unitPriceFen ?: 0).coerceAtLeast(0) * quantity.coerceAtLeast(0)
}
