/*
 * Narrows a storefront payload by the ghostcut flag. Pay-per-use SKUs are kept by skuType or code,
 * and comparison rows are kept by processType. The filtered lists then go into copies of the
 * template and the payload. Inputs are trimmed first; SKU types compare ignoring case, while codes
 * and process types compare exactly.
 */
package com.gq.sy.bean.wm

/**
 * 消费类型（计次）展示过滤：
 * - `ghostcut` 为 true：只保留视频分钟 `SKU_VIDEO_MIN`（VIDEO_MINUTES）与图片次卡 `SKU_IMG_ONE`（IMAGE_COUNT）
 * - 否则：去掉视频分钟 `SKU_VIDEO_MIN`（VIDEO_MINUTES）
 *
 * 过滤对象：[WmPayPerUseSkuDto]（次数卡）与 [WmCompareRowDto]（对照表行）。
 */
object WmBillingStorefrontFilter {

    const val CODE_SKU_IMG_ONE = "SKU_IMG_ONE"
    const val CODE_SKU_VIDEO_MIN = "SKU_VIDEO_MIN"
    const val SKU_IMAGE_COUNT = "IMAGE_COUNT"
    const val SKU_VIDEO_MINUTES = "VIDEO_MINUTES"

    private const val PT_IMAGE = "IMAGE_WATERMARK"
    private const val PT_VIDEO_UNIFIED = "VIDEO_UNIFIED"

    private fun includePayPerUse(sku: WmPayPerUseSkuDto, ghostcut: Boolean): Boolean {
        val t = sku.skuType?.trim().orEmpty()
        val c = sku.code?.trim().orEmpty()
        return if (ghostcut) {
            // In ghostcut mode a SKU passes if either its type or its code matches; e.g. skuType
            // "image_count" with code "X" is kept.
            t.equals(SKU_VIDEO_MINUTES, true) || t.equals(SKU_IMAGE_COUNT, true) ||
                c == CODE_SKU_VIDEO_MIN || c == CODE_SKU_IMG_ONE
        } else {
            !t.equals(SKU_VIDEO_MINUTES, true) && c != CODE_SKU_VIDEO_MIN
        }
    }

    private fun includeCompareRow(processType: String?, ghostcut: Boolean): Boolean {
        val p = processType?.trim().orEmpty()
        // Rows whose processType is null or blank are dropped in both modes.
        if (p.isEmpty()) return false
        return if (ghostcut) p == PT_VIDEO_UNIFIED || p == PT_IMAGE else p != PT_VIDEO_UNIFIED
    }

    fun filter(dto: WmBillingStorefrontDto, ghostcut: Boolean): WmBillingStorefrontDto {
        val skus = dto.payPerUseSkus.filter { includePayPerUse(it, ghostcut) }
        val rows = dto.compareTemplate?.rows.orEmpty().filter { row -> includeCompareRow(row.processType, ghostcut) }
        // A null template stays null instead of becoming an empty one.
        val newTpl = dto.compareTemplate?.copy(rows = rows)
        return dto.copy(payPerUseSkus = skus, compareTemplate = newTpl)
    }
}
