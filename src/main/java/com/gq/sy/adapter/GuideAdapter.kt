/*
 * A banner adapter for guide pages. Each banner item is a drawable resource id, shown in the
 * ImageView of the item_guide layout.
 */
package com.gq.sy.adapter

import android.widget.ImageView
import com.gq.sy.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class GuideAdapter : BaseBannerAdapter<Int>() {
    override fun getLayoutId(viewType: Int): Int =
        R.layout.item_guide

    override fun bindData(holder: BaseViewHolder<Int>, data: Int, position: Int, pageSize: Int) {
        // The data value is passed straight to setImageResource, so each item must be a valid
        // drawable id.
        holder.findViewById<ImageView>(R.id.iv_guide).setImageResource(data)
    }
}
