/*
 * Implements the video screen binding over a player, a bottom action bar with save, share and copy
 * buttons, and a tips panel, mapping their ids to slots 1 to 6. It has no variables or observable
 * fields. invalidateAll marks the single dirty bit and requests a rebind, and executeBindings only
 * resets the mask, so all view state is left to the code holding the binding.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.frame.widget.TextImageView;
import com.gq.sy.widget.VideoPlayer;

public class FragmentVideoBindingImpl extends FragmentVideoBinding {

    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        sViewsWithIds.put(com.gq.sy.R.id.videoPlayer, 1);
        sViewsWithIds.put(com.gq.sy.R.id.llVideoBottomActions, 2);
        sViewsWithIds.put(com.gq.sy.R.id.tvSave, 3);
        sViewsWithIds.put(com.gq.sy.R.id.tvShare, 4);
        sViewsWithIds.put(com.gq.sy.R.id.tvCopy, 5);
        sViewsWithIds.put(com.gq.sy.R.id.llTips, 6);
    }


    public long mDirtyFlags;

    public FragmentVideoBindingImpl(Object _bindingComponent, View root, LinearLayout llVideoBottomActions,
                                    ConstraintLayout llTips, TextImageView tvSave, TextImageView tvCopy,
                                    TextImageView tvShare, VideoPlayer videoPlayer) {
        // Forwards the views unchanged, in this exact order, to the parent constructor.
        super(_bindingComponent, root, llVideoBottomActions, llTips, tvSave, tvCopy, tvShare, videoPlayer);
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
        // Reports no change for any local field, so no field notification ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
