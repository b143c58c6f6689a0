/*
 * Holds one quota change record. The filter drops records whose amount is empty or zero before the
 * usage detail list shows them.
 */
package com.gq.sy.bean.wm

/** 额度变动记录（用量明细一行） */
data class WmChargeLogItem(
    val scene: String? = null,
    val remark: String? = null,
    val changeTypeLabel: String? = null,
    val amountLabel: String? = null,
    val createdAt: String? = null,
)

object WmChargeLogFilter {

    /**
     * Matches zero with optional sign, decimals and trailing non-digits, e.g. "-0.00 min" or "+0".
     * "0.5" does not match because 5 is a digit.
     */
    private val ZERO_AMOUNT = Regex("^[+-]?0+(\\.0+)?\\D*$")

    /** 用量明细只列出有变动量的记录：金额为空或为 0 的行不展示 */
    fun forUsageDetailDisplay(raw: List<WmChargeLogItem>): List<WmChargeLogItem> =
        raw.filter { item ->
            val amount = item.amountLabel?.trim().orEmpty()
            amount.isNotEmpty() && !ZERO_AMOUNT.matches(amount)
        }
}
