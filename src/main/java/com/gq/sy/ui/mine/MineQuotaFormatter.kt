/*
 * Turns a nullable quota payload into Chinese display text for the "mine" page: yes/no checks, a
 * one-line ribbon, and multi-line detail blocks. Every text builder branches on isGhostcutModel,
 * using a single video-minute bucket when it is true and separate logo and subtitle buckets
 * otherwise, and then adds the image count and free-trial remaining counts. Cycle-membership
 * expiry text comes from wmPaidCycleExpireCalendarDay, which both shortRibbon and
 * wmPaidCycleExpireDisplayLine reuse. The shared DAY_CN formatter is locked around each use.
 */
package com.gq.sy.ui.mine

import com.gq.sy.MyApp
import com.gq.sy.R
import com.gq.sy.bean.wm.WmCycleMembership
import com.gq.sy.bean.wm.WmMemberDetailTime
import com.gq.sy.bean.wm.WmQuotaPayload
import com.gq.sy.bean.wm.WmQuotaPresentation
import com.gq.sy.bean.wm.effectiveFreeTrial
import com.gq.sy.bean.wm.isGhostcutModel
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** 我的页额度展示：分钟拆分、套餐明细、免费体验 */
object MineQuotaFormatter {

    /** 上海时区的日期格式，用于有效期展示 */
    private val SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai")
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so every format call on this
     * shared instance runs inside synchronized(DAY_CN).
     */
    private val DAY_CN = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { timeZone = SHANGHAI }

    /**
     * Rounds to one decimal place and drops trailing zeros, for example 2.35 gives "2.4", 3.0
     * gives "3", 10.0 gives "10" rather than "1E+1", and 0.04 gives "0".
     */
    private fun formatMinutes(v: Double): String {
        val bd = BigDecimal.valueOf(v)
        val scaled = bd.setScale(1, RoundingMode.HALF_UP)
        // A value that rounds to zero, including a small negative one, is replaced by an unscaled
        // zero so it always prints as "0".
        val plain = if (scaled.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else scaled.stripTrailingZeros()
        return plain.toPlainString()
    }

    /** 周期会员或有付费视频分钟时为 true */
    fun hasPaidMinuteQuota(q: WmQuotaPayload?): Boolean {
        if (q == null) return false
        if (WmCycleMembership.isEffectiveCycleMember(q)) return true
        return WmQuotaPresentation.hasPaidVideoMinutes(q)
    }

    /** 是否有周期会员、付费视频分钟、图片余次或任一免费体验次数 */
    fun hasAnyPurchasedOrTrial(q: WmQuotaPayload?): Boolean {
        if (q == null) return false
        if (WmCycleMembership.isEffectiveCycleMember(q)) return true
        if (WmQuotaPresentation.hasPaidVideoMinutes(q)) return true
        // A missing image count counts as zero, so null and negative values both fall through to
        // the free-trial checks.
        if ((q.imageCountLeft ?: 0) > 0) return true
        val ft = effectiveFreeTrial(q)
        // Only the trial buckets that match the quota model are checked, while the image trial
        // below is checked for both models.
        if (isGhostcutModel(q)) {
            if ((ft?.videoUnifiedErase?.successRemaining ?: 0) > 0) return true
        } else {
            if ((ft?.videoLogoErase?.successRemaining ?: 0) > 0) return true
            if ((ft?.videoSubtitleErase?.successRemaining ?: 0) > 0) return true
        }
        if ((ft?.imageWatermark?.successRemaining ?: 0) > 0) return true
        return false
    }

    /** 是否有周期会员、付费视频分钟或图片余次（不含免费体验） */
    fun hasActiveCommercialQuota(q: WmQuotaPayload?): Boolean {
        if (q == null) return false
        if (WmCycleMembership.isEffectiveCycleMember(q)) return true
        if (WmQuotaPresentation.hasPaidVideoMinutes(q)) return true
        return (q.imageCountLeft ?: 0) > 0
    }

    /** 会员或已有商业额度时隐藏免费体验文案 */
    fun shouldHideFreeTrialCopy(isMember: Boolean, q: WmQuotaPayload?): Boolean {
        // A member flag alone is enough to hide the trial copy, even when the payload is null.
        return isMember || hasActiveCommercialQuota(q)
    }

    /** 单行额度摘要 */
    fun shortRibbon(q: WmQuotaPayload?, hideFreeTrialExtras: Boolean = false): String {
        // A null payload gives an empty string, and so does a payload where nothing passes any
        // threshold and the user is not a cycle member.
        if (q == null) return ""
        val parts = mutableListOf<String>()
        val img = (q.imageCountLeft ?: 0).coerceAtLeast(0)
        val gc = isGhostcutModel(q)
        if (gc) {
            val mins = q.videoMinutesTotal ?: 0.0
            // Minute buckets below 0.01 are skipped, so rounding noise never shows as "0 分钟".
            if (mins >= 0.01) parts.add("视频处理 " + formatMinutes(mins) + " 分钟")
        } else {
            val lr = q.logoMinutesLeft ?: 0.0
            val sr = q.subtitleMinutesLeft ?: 0.0
            if (lr >= 0.01) parts.add("标志 " + formatMinutes(lr) + " 分钟")
            if (sr >= 0.01) parts.add("字幕 " + formatMinutes(sr) + " 分钟")
        }
        if (img > 0) parts.add("图片 $img 次")
        // This trial section mirrors hasAnyPurchasedOrTrial, so the ribbon lists the same trial
        // buckets that method tests.
        if (!hideFreeTrialExtras) {
            val ft = effectiveFreeTrial(q)
            if (isGhostcutModel(q)) {
                val vr = ft?.videoUnifiedErase?.successRemaining ?: 0
                if (vr > 0) parts.add("体验·视频×$vr")
            } else {
                val vl = ft?.videoLogoErase?.successRemaining ?: 0
                val vs = ft?.videoSubtitleErase?.successRemaining ?: 0
                if (vl > 0) parts.add("体验·标志×$vl")
                if (vs > 0) parts.add("体验·字幕×$vs")
            }
            val ir = ft?.imageWatermark?.successRemaining ?: 0
            if (ir > 0) parts.add("体验·图片×$ir")
        }
        // When nothing else was added, the full tier line with the reset suffix goes in. Otherwise
        // only the short calendar day is appended, so the ribbon stays one line.
        if (parts.isEmpty() && WmCycleMembership.isEffectiveCycleMember(q)) {
            wmPaidCycleExpireDisplayLine(q)?.let { parts.add(it) }
        } else if (WmCycleMembership.isEffectiveCycleMember(q)) {
            wmPaidCycleExpireCalendarDay(q)?.let { parts.add("有效期至 $it") }
        }
        // Parts are joined with a spaced middle dot. For example, 12.0 logo minutes and 3 images
        // give "标志 12 分钟  ·  图片 3 次".
        return parts.joinToString("  ·  ")
    }

    /** 专业/旗舰会员权益有效期行，附下次额度重置日 */
    fun wmPaidCycleExpireDisplayLine(q: WmQuotaPayload?): String? {
        // Returns null if the expiry day is unavailable or already past, or if the tier is neither
        // MAX nor PRO, so callers can skip the line with ?.let.
        val ymd = wmPaidCycleExpireCalendarDay(q) ?: return null
        val tag = q?.dominantTier?.trim()?.uppercase() ?: return null
        val label = when (tag) {
            "MAX" -> "旗舰会员"
            "PRO" -> "专业会员"
            else -> return null
        }
        return label + "权益有效期至 " + ymd + cycleNextResetSuffix(q)
    }

    /** 按 periodEnd（或首条 entitlement 的 expireAt）+ 1 个月推算下一次额度重置日 */
    private fun cycleNextResetSuffix(q: WmQuotaPayload?): String {
        // These two guards make the suffix empty in exactly the cases where the expiry line itself
        // would be absent.
        if (!WmCycleMembership.isEffectiveCycleMember(q)) return ""
        if (wmPaidCycleExpireCalendarDay(q) == null) return ""
        // Unlike wmPaidCycleExpireCalendarDay, this prefers periodEnd and falls back to the first
        // entitlement whatever its tier or status, so the two dates can come from different
        // sources.
        val iso = q?.periodEnd
            ?: q?.periodEntitlements?.firstOrNull()?.expireAt
        val t = WmMemberDetailTime.parseExpireToMillis(iso) ?: return ""
        // Adding one month in the Shanghai zone clamps to the last day of a shorter month, so an
        // expiry on the 31st followed by a 30-day month resets on the 30th.
        val cal = Calendar.getInstance(SHANGHAI).apply {
            timeInMillis = t
            add(Calendar.MONTH, 1)
        }
        val nextCn = synchronized(DAY_CN) { DAY_CN.format(cal.time) }
        return MyApp.instance.getString(R.string.mine_cycle_reset_fmt, nextCn)
    }

    /**
     * Returns the Shanghai-zone yyyy-MM-dd expiry for an effective PRO or MAX cycle member, and
     * null otherwise.
     */
    fun wmPaidCycleExpireCalendarDay(q: WmQuotaPayload?): String? {
        if (!WmCycleMembership.isEffectiveCycleMember(q)) return null
        q ?: return null
        val tier = q.dominantTier?.trim()?.uppercase() ?: return null
        if (tier != "PRO" && tier != "MAX") return null
        // 优先用同档位且未暂停的 periodEntitlements 到期日，否则用 periodEnd
        val entryAt = (q.periodEntitlements ?: emptyList()).firstOrNull {
            it.tier?.trim()?.equals(tier, ignoreCase = true) == true &&
                !it.status.equals("SUSPENDED", ignoreCase = true)
        }?.expireAt ?: q.periodEnd
        val exp = WmMemberDetailTime.parseExpireToMillis(entryAt) ?: return null
        // An expiry at or before the current instant gives null, so a lapsed membership shows no
        // date.
        if (System.currentTimeMillis() >= exp) return null
        return synchronized(DAY_CN) { DAY_CN.format(Date(exp)) }
    }

    /** 每个 Billing 节拍约定发放额度的摘要行 */
    fun periodGrantTemplateLine(q: WmQuotaPayload?): String? {
        // Returns null when no per-cycle grant passes its threshold, so callers add no empty
        // header.
        q ?: return null
        val mi = q.periodMonthlyImageCount
        val sb = mutableListOf<String>()
        if (isGhostcutModel(q)) {
            val v = q.periodMonthlyVideoMinutes
            // The template threshold is 0.005 rather than the 0.01 used for remaining balances.
            if (v != null && v >= 0.005) sb.add("视频处理 " + formatMinutes(v) + " 分钟/节拍")
        } else {
            val lr = q.periodMonthlyLogoMinutes
            val sr = q.periodMonthlySubtitleMinutes
            if (lr != null && lr >= 0.005) sb.add("标志 " + formatMinutes(lr) + " 分钟/节拍")
            if (sr != null && sr >= 0.005) sb.add("字幕 " + formatMinutes(sr) + " 分钟/节拍")
        }
        // A null or zero monthly image count adds no segment.
        if (mi != null && mi > 0) sb.add("图片 $mi 张/节拍")
        if (sb.isEmpty()) return null
        val head = "购时约定 · 每 Billing 节拍："
        return head + sb.joinToString(" · ")
    }

    /**
     * @param includeWmPaidCycleExpireLine false 时不显示专业/旗舰权益有效期行。
     */
    fun quotaDetailBlock(
        q: WmQuotaPayload?,
        hideFreeTrialExtras: Boolean = false,
        includeWmPaidCycleExpireLine: Boolean = true,
    ): String {
        // Thin public entry point: the template line comes first, then the bucket and trial lines,
        // joined by newlines.
        return detailBlock(q, hideFreeTrialExtras, includeWmPaidCycleExpireLine)
    }

    private fun detailBlock(
        q: WmQuotaPayload?,
        hideFreeTrialExtras: Boolean,
        includeWmPaidCycleExpireLine: Boolean,
    ): String {
        q ?: return ""
        val lines = mutableListOf<String>()
        // The billing template line, when present, always heads the block.
        periodGrantTemplateLine(q)?.let { lines.add(it) }
        lines.addAll(
            detailBlockBucketAndTrialLines(
                q,
                hideFreeTrialExtras,
                includeWmPaidCycleExpireLine = includeWmPaidCycleExpireLine,
            ),
        )
        return lines.joinToString("\n")
    }

    /** 不含 Billing 模板行的额度明细 */
    fun quotaDetailBlockForCommercialMineCard(
        q: WmQuotaPayload?,
        hideFreeTrialExtras: Boolean,
        includeWmPaidCycleExpireLine: Boolean = true,
    ): String {
        // Same as quotaDetailBlock but without the template line. The bucket, entitlement and
        // trial lines are still included.
        return detailBlockWithoutTemplateAndBuckets(q, hideFreeTrialExtras, includeWmPaidCycleExpireLine)
    }

    private fun detailBlockWithoutTemplateAndBuckets(
        q: WmQuotaPayload?,
        hideFreeTrialExtras: Boolean,
        includeWmPaidCycleExpireLine: Boolean,
    ): String {
        q ?: return ""
        return detailBlockBucketAndTrialLines(
            q,
            hideFreeTrialExtras,
            includeWmPaidCycleExpireLine = includeWmPaidCycleExpireLine,
        ).joinToString("\n")
    }

    /** 会员到期行、分钟与图片余量、多条 entitlement 明细、免费体验（不含 Billing 模板行）。 */
    private fun detailBlockBucketAndTrialLines(
        q: WmQuotaPayload,
        hideFreeTrialExtras: Boolean,
        includeWmPaidCycleExpireLine: Boolean = true,
    ): List<String> {
        // The line order is fixed: expiry, minute buckets, images, per-entitlement rows, then free
        // trials.
        val lines = mutableListOf<String>()
        if (includeWmPaidCycleExpireLine) {
            wmPaidCycleExpireDisplayLine(q)?.let { lines.add(it) }
        }
        val imgLeft = (q.imageCountLeft ?: 0).coerceAtLeast(0)
        val gc = isGhostcutModel(q)
        if (gc) {
            val mins = q.videoMinutesTotal ?: 0.0
            if (mins >= 0.01) {
                lines.add("视频处理 · 剩余 " + formatMinutes(mins) + " 分钟")
            }
            // The split line shows when either part reaches 0.01, so one part may print as "0".
            // For example, 5.0 and 0.0 give "其中 周期 5 分 · 按次 0 分".
            val fm = q.videoMinutesPeriod ?: 0.0
            val pm = q.videoMinutesPayPerUse ?: 0.0
            if (fm >= 0.01 || pm >= 0.01) {
                lines.add(
                    "其中 周期 " + formatMinutes(fm) + " 分 · 按次 " + formatMinutes(pm) + " 分"
                )
            }
        } else {
            val lr = q.logoMinutesLeft ?: 0.0
            val sr = q.subtitleMinutesLeft ?: 0.0
            if (lr >= 0.01) {
                lines.add("标志消除 · 剩余 " + formatMinutes(lr) + " 分钟")
            }
            if (sr >= 0.01) {
                lines.add("字幕消除 · 剩余 " + formatMinutes(sr) + " 分钟")
            }
        }
        if (imgLeft > 0) {
            lines.add("图片去水印 · 剩余 $imgLeft 次")
        }
        // Keeps only entitlements with a remaining balance in the buckets that the current model
        // uses.
        val rows = (q.periodEntitlements ?: emptyList()).filter {
            if (isGhostcutModel(q)) {
                (it.videoMinutesRemaining ?: 0.0) >= 0.01 || (it.imageCountRemaining ?: 0) > 0
            } else {
                (it.logoMinutesRemaining ?: 0.0) >= 0.01 ||
                    (it.subtitleMinutesRemaining ?: 0.0) >= 0.01 ||
                    (it.imageCountRemaining ?: 0) > 0
            }
        }
        // Per-entitlement rows are added only when two or more qualify, because a single row would
        // repeat the totals shown above.
        if (rows.size > 1) {
            for (row in rows) {
                // A blank or missing tier falls back to the generic label "套餐". The uppercasing
                // uses Locale.ROOT, so the result does not depend on the device locale.
                val tc = row.tier?.trim()?.uppercase(Locale.ROOT).orEmpty().ifEmpty { "套餐" }
                val segs = mutableListOf<String>()
                if (isGhostcutModel(q)) {
                    val v = row.videoMinutesRemaining ?: 0.0
                    if (v >= 0.01) segs.add("视频 " + formatMinutes(v) + " 分")
                } else {
                    val lr = row.logoMinutesRemaining ?: 0.0
                    if (lr >= 0.01) segs.add("标志 " + formatMinutes(lr) + " 分")
                    val sr = row.subtitleMinutesRemaining ?: 0.0
                    if (sr >= 0.01) segs.add("字幕 " + formatMinutes(sr) + " 分")
                }
                // The image segment reads imageCountRemaining again, which is the same value the
                // filter and the check above used.
                if ((row.imageCountRemaining ?: 0) > 0) segs.add("图片 ${row.imageCountRemaining} 次")
                if (segs.isNotEmpty()) {
                    lines.add(tc + "·" + segs.joinToString(" · "))
                }
            }
        }
        // Callers pass true here when shouldHideFreeTrialCopy holds, which removes every trial
        // line.
        if (!hideFreeTrialExtras) {
            val ft = effectiveFreeTrial(q)
            if (isGhostcutModel(q)) {
                val vu = ft?.videoUnifiedErase?.successRemaining ?: 0
                if (vu > 0) {
                    lines.add("免费体验 · 视频处理 $vu 次")
                }
            } else {
                val vl = ft?.videoLogoErase?.successRemaining ?: 0
                val vs = ft?.videoSubtitleErase?.successRemaining ?: 0
                if (vl > 0) {
                    lines.add("免费体验 · 标志去水印 $vl 次")
                }
                if (vs > 0) {
                    lines.add("免费体验 · 字幕去水印 $vs 次")
                }
            }
            // The image trial line is added for both quota models, after the model-specific video
            // trial lines.
            val ir = ft?.imageWatermark?.successRemaining ?: 0
            if (ir > 0) {
                lines.add("免费体验 · 图片去水印 $ir 次")
            }
        }
        // The list may be empty, and the callers then join it into an empty string.
        return lines
    }
}
