/*
 * Implements the text screen binding with no bound expressions: the id table assigns slots 1 to 5,
 * including a save container that has no field, and the dirty mask only records that a rebind was
 * requested. executeBindings just clears the mask, so hasPendingBindings turns false after one
 * pass without touching any view.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.frame.widget.TextImageView;

public class FragmentTextBindingImpl extends FragmentTextBinding {

    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        sViewsWithIds.put(com.gq.sy.R.id.tvContent, 1);
        // Slot 2 belongs to the save container view, which has no typed field in the parent class.
        sViewsWithIds.put(com.gq.sy.R.id.clSave, 2);
        sViewsWithIds.put(com.gq.sy.R.id.tvSave1, 3);
        sViewsWithIds.put(com.gq.sy.R.id.tvShare, 4);
        sViewsWithIds.put(com.gq.sy.R.id.tvSave2, 5);
    }


    public long mDirtyFlags;

    public FragmentTextBindingImpl(Object _bindingComponent, View root, TextView tvContent,
                                   TextImageView tvSave1, TextImageView tvSave2, TextImageView tvShare) {
        super(_bindingComponent, root, tvContent, tvSave1, tvSave2, tvShare);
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
        // Reports success for every variable id but keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
