/*
 * A banner adapter that loads each url string into the shared item_image layout of the common
 * frame module.
 */
package com.gq.sy.adapter

import android.widget.ImageView
import com.common.frame.R
import com.common.frame.base.BaseBannerAdapter
import com.common.frame.base.loadImg
import com.common.frame.databinding.ItemImageBinding

class RecordImageBannerAdapter : BaseBannerAdapter<String, ItemImageBinding>() {
    override fun getLayoutId(viewType: Int) = R.layout.item_image

    override fun convert(binding: ItemImageBinding, data: String, position: Int, pageSize: Int) {
        binding.run {
            // The scale type is set on every bind, so each image fits whole inside the view.
            ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
            ivImage.loadImg(data)
        }
    }

}
