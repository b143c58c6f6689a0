/*
 * Fills each row by setting its item as the binding variable given at construction and binding at
 * once.
 */
package com.common.frame.base

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/** Binds each item into one binding variable. */
open class SimpleAdapter<T, VB : ViewDataBinding>(private val variableId: Int, layoutResId: Int, data: MutableList<T>) :
    BaseAdapter<T, VB>(layoutResId, data) {
    override fun convert(holder: BaseDataBindingHolder<VB>, item: T) {
        // Rows whose layout has no binding are skipped.
        holder.dataBinding?.apply {
            setVariable(variableId, item)
            // Bindings run now rather than on the next frame, so the row shows the new item
            // straight away.
            executePendingBindings()
        }
    }
}
