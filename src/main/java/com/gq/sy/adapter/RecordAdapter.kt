/*
 * Binds a record row from a ParseBean. convert dims expired video records, picks a thumbnail and
 * sets the title, then hands off to four helpers. The helpers cover the deduction line, the
 * processing status, the validity and save button, and the re-erase button. Their rules come from
 * the WmRecord objects. Each helper sets both the shown and the hidden state, so a recycled row
 * keeps nothing from its last item.
 */
package com.gq.sy.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.base.BaseAdapter
import com.common.frame.base.loadImg
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.wm.WmRecordBillingDisplay
import com.gq.sy.bean.wm.WmRecordExportGate
import com.gq.sy.bean.wm.WmRecordProcessStatus
import com.gq.sy.bean.wm.WmRecordReeraseGate
import com.gq.sy.bean.wm.WmRecordValidity
import com.gq.sy.databinding.ItemRecordBinding

class RecordAdapter : BaseAdapter<ParseBean, ItemRecordBinding>(R.layout.item_record) {

    /**
     * The deduction line is shown only when the resolver returns non-blank text. Otherwise it is
     * cleared as well as hidden, so no earlier value stays behind.
     */
    private fun bindBillingDeduct(binding: ItemRecordBinding, item: ParseBean) {
        val line = WmRecordBillingDisplay.resolveDeductLabel(binding.root.context, item)
        binding.tvBillingMinutes.run {
            if (line.isNullOrBlank()) {
                isVisible = false
                text = null
            } else {
                isVisible = true
                text = line
            }
        }
    }

    private fun bindProcessStatus(binding: ItemRecordBinding, item: ParseBean) {
        // Records that are neither WM video nor WM image records never show a status.
        if (!item.isWmVideoRecord && !item.isWmImageRecord) {
            binding.tvProcessStatus.isVisible = false
            return
        }
        // The raw status is first mapped to a bucket, taking the image flag into account, and the
        // bucket is then mapped to UI data. A null UI result hides the label.
        val bucket = WmRecordProcessStatus.resolve(item.wmProcessStatus, item.isWmImageRecord)
        val ui = WmRecordProcessStatus.ui(bucket)
        if (ui == null) {
            binding.tvProcessStatus.isVisible = false
            return
        }
        binding.tvProcessStatus.run {
            isVisible = true
            setText(ui.labelRes)
            setTextColor(ui.textColor)
        }
    }

    /**
     * One gate result sets visibility, enabled state and alpha together, so the button is either
     * fully usable or hidden.
     */
    private fun bindReerase(binding: ItemRecordBinding, item: ParseBean) {
        val allow = WmRecordReeraseGate.canShowReerase(item)
        binding.btnRecordReerase.run {
            isVisible = allow
            isEnabled = allow
            alpha = if (allow) 1f else 0.45f
        }
    }

    /**
     * Only video and image records get the validity line and save button. Other records hide both
     * and stop here.
     */
    private fun bindValidityAndSave(binding: ItemRecordBinding, item: ParseBean) {
        val showValidity = item.isWmVideoRecord || item.isWmImageRecord
        binding.run {
            if (!showValidity) {
                tvValidity.isVisible = false
                btnRecordSave.isVisible = false
                return@run
            }
            tvValidity.isVisible = true
            tvValidity.text =
                root.context.getString(
                    R.string.wm_record_validity_fmt,
                    WmRecordValidity.formatExpireLine(item)
                )
            // Save stays hidden for expired records and for free trial records, even while the
            // validity line is shown.
            btnRecordSave.isVisible = !WmRecordValidity.isExpired(item) &&
                    !WmRecordExportGate.isFreeTrialRecord(item)
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ItemRecordBinding>, item: ParseBean) {
        holder.dataBinding?.run {
            // Only video records whose display status is EXPIRED, in any letter case, are dimmed
            // to 0.5 alpha. Every other row is reset to 1.
            val dimEnd = item.isWmVideoRecord &&
                    item.wmRecordDisplayStatus?.equals("EXPIRED", ignoreCase = true) == true
            val dim = if (dimEnd) 0.5f else 1f
            root.alpha = dim
            ivIcon.alpha = dim
            tvTitle.alpha = dim
            tvBillingMinutes.alpha = dim
            tvProcessStatus.alpha = dim
            tvValidity.alpha = dim

            // Blank urls become null. An image url therefore wins over a video url, and a video
            // url wins over the default play icon.
            val pic = item.image?.trim()?.takeIf { it.isNotEmpty() }
            val vid = item.videoUrl?.trim()?.takeIf { it.isNotEmpty() }
            when {
                !pic.isNullOrBlank() -> ivIcon.loadImg(pic)
                !vid.isNullOrBlank() -> {
                    // Thumbnail taken from the video frame at 1 second
                    ivIcon.run {
                        Glide.with(this)
                            .load(vid)
                            .apply(
                                RequestOptions()
                                    .frame(1 * 1000 * 1000)
                                    .transform(CenterCrop())
                            )
                            .placeholder(R.drawable.ic_video_play)
                            .error(R.drawable.ic_video_play)
                            .into(this)
                    }
                }
                else -> ivIcon.setImageResource(R.drawable.ic_video_play)
            }
            tvTitle.text = item.title
            tvTime.isVisible = false
            bindBillingDeduct(this, item)
            bindProcessStatus(this, item)
            bindValidityAndSave(this, item)
            bindReerase(this, item)
        }
    }

}
