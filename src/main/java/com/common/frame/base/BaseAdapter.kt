package com.common.frame.base

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/** A list adapter whose rows are data-bound layouts, with one selected row (position). */
abstract class BaseAdapter<T, VB : ViewDataBinding>(layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseDataBindingHolder<VB>>(layoutResId, data) {
    /** The selected row. */
    var position: Int = 0
        private set

    fun setPosition(p: Int) {
        position = p
    }

    /** Selects row p and redraws the rows. */
    fun setSelect(p: Int) {
        position = p
        notifyDataSetChanged()
    }
}
