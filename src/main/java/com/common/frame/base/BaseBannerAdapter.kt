/*
 * Adapts the banner library's page adapter to data binding. Each page view reuses the binding it
 * already has or gets one bound, and subclasses fill it in convert with the item, its position and
 * the page count.
 */
package com.common.frame.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zhpan.bannerview.BaseViewHolder

/** A banner page adapter whose pages are data-bound layouts (getLayoutId(viewType)). */
abstract class BaseBannerAdapter<T, VB : ViewDataBinding> : com.zhpan.bannerview.BaseBannerAdapter<T>() {
    abstract fun convert(binding: VB, data: T, position: Int, pageSize: Int)

    override fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int) {
        val binding = DataBindingUtil.getBinding<VB>(holder.itemView) ?: DataBindingUtil.bind<VB>(holder.itemView)!!
        convert(binding, data, position, pageSize)
    }
}
