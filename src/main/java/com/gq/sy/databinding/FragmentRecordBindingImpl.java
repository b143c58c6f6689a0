/*
 * Binds the record screen: a static table maps two view ids to binding slots, and a one-bit dirty
 * mask drives a single rebind that pads the title below the status bar. invalidateAll sets the bit
 * and asks for a rebind. executeBindings later takes and clears the mask under the object lock,
 * then applies the padding only if the bit was set.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.frame.base.BindingAdapterKt;
import com.common.frame.widget.MediumBoldTextView;

public class FragmentRecordBindingImpl extends FragmentRecordBinding {

    /**
     * Slot 2 is the clear button and slot 3 the list; the title is not keyed in this table.
     */
    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        sViewsWithIds.put(com.gq.sy.R.id.tvClear, 2);
        sViewsWithIds.put(com.gq.sy.R.id.recyclerView, 3);
    }


    public long mDirtyFlags;

    public FragmentRecordBindingImpl(Object _bindingComponent, View root, RecyclerView recyclerView,
                                     TextView tvClear, MediumBoldTextView titleView) {
        super(_bindingComponent, root, recyclerView, tvClear, titleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a rebind request that arrives during the
            // pass sets the bit again instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((mDirtyFlags & 0x1L) != 0) {
            BindingAdapterKt.setStatusBarPaddingTop(this.titleView, true);
        }
    }
}
