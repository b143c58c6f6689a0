package com.gq.sy.bean

import com.gq.sy.bean.wm.WmGhostImageSrcLang

/** The startup config (Gson, from the server; a default is kept in CacheStore). */
data class AppInfo(
    val dataDictionary: DataDictionary = DataDictionary(),
    val startPopPage: Boolean = false,
    val branners: Branners = Branners(),
)

data class Branners(
    val array: List<BannerItem> = emptyList(),
    val brand: String = "",
)

/** Every key of the startup dictionary that the app reads. */
data class DataDictionary(
    val userAgree: String = "",
    val paymentAgree: String = "",
    val privateAgree: String = "",
    val shareContent: String = "",
    val shareTitle: String = "",
    val shareUrl: String = "",
    val showad: Boolean = false,
    val appDomainUrl: String = "",
    val useHelp: String = "",
    val memberlock: String = "",
    val uiMode: String? = null,
    val lnkimp: Boolean? = null,
    val batchlink: Boolean? = null,
    val apiModel: String? = null,
    /** Image auto-repair engines, comma separated ("ghost", "picwish"). */
    val autoxf: String? = null,
    /** Source languages offered for the ghost image engine. */
    val ghostImageSrcLangs: List<WmGhostImageSrcLang>? = null,
    val wxpay: Boolean = false,
    val alipay: Boolean = false,
    val autoAgreedkqsy: String = "",
    val autotips: Boolean = false,
    val mark: String? = null,
    val picfree: Int = 0,
    val picslimit: Int = 0,
    val picsdesc: String = "",
)

/** "legacy" when the server asks for it, otherwise "v2". */
fun resolvedUiMode(dict: DataDictionary): String =
    if (dict.uiMode?.trim().equals("legacy", ignoreCase = true)) "legacy" else "v2"

@JvmName("resolvedUiModeOf")
fun DataDictionary.resolvedUiMode(): String = resolvedUiMode(this)

fun resolvedBatchlink(dict: DataDictionary): Boolean = dict.batchlink == true

@JvmName("resolvedBatchlinkOf")
fun DataDictionary.resolvedBatchlink(): Boolean = resolvedBatchlink(this)

fun resolvedLnkimp(dict: DataDictionary): Boolean = dict.lnkimp == true

@JvmName("resolvedLnkimpOf")
fun DataDictionary.resolvedLnkimp(): Boolean = resolvedLnkimp(this)
