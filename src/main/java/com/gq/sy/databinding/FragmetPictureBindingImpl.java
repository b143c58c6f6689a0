/*
 * Implements the picture screen binding over a banner pager, previous and next arrows, and a
 * bottom action bar with save, share and save-all buttons, assigning them slots 1 to 7. It has no
 * variables, and executeBindings only resets the dirty mask, so showing pictures and handling the
 * arrows happen outside this class. invalidateAll sets bit 0x1 and requests a rebind, and the next
 * executeBindings clears it.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.frame.widget.TextImageView;
import com.zhpan.bannerview.BannerViewPager;

public class FragmetPictureBindingImpl extends FragmetPictureBinding {

    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        sViewsWithIds.put(com.gq.sy.R.id.banner, 1);
        sViewsWithIds.put(com.gq.sy.R.id.ivPrevious, 2);
        sViewsWithIds.put(com.gq.sy.R.id.ivNext, 3);
        sViewsWithIds.put(com.gq.sy.R.id.llPictureBottomActions, 4);
        sViewsWithIds.put(com.gq.sy.R.id.tvSave, 5);
        sViewsWithIds.put(com.gq.sy.R.id.tvShare, 6);
        sViewsWithIds.put(com.gq.sy.R.id.tvSaveAll, 7);
    }


    public long mDirtyFlags;

    /**
     * The parameters go banner, next, previous, bar, save, save-all, share, which is not the slot
     * order; swapping two of them here silently binds the wrong arrow or button.
     */
    public FragmetPictureBindingImpl(Object _bindingComponent, View root, BannerViewPager banner, ImageView ivNext,
                                     ImageView ivPrevious, ConstraintLayout llPictureBottomActions,
                                     TextImageView tvSave, TextImageView tvSaveAll, TextImageView tvShare) {
        super(_bindingComponent, root, banner, ivNext, ivPrevious, llPictureBottomActions, tvSave, tvSaveAll,
                tvShare);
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
        // There is nothing to apply, so clearing the mask is the whole pass.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
