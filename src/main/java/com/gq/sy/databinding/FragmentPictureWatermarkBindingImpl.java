/*
 * Wires the picture-watermark views found by mapBindings into the parent binding. On its single
 * bind pass it sets a status-bar top padding on the root and builds a gradient background on
 * tvGradient with fixed arguments. With no variables and no observed fields, only invalidateAll,
 * called at the end of construction, causes a pass.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.frame.base.BindingAdapterKt;
import com.common.frame.widget.RoundFrameLayout;
import com.common.frame.widget.RoundLayout;
import com.gq.sy.R;
import com.gq.sy.widget.EmptyVideoPlayer;

public class FragmentPictureWatermarkBindingImpl extends FragmentPictureWatermarkBinding  {

    /**
     * Slots 2 to 6 come from these ids. Slot 0 is the root and slot 1, which is not in this table,
     * is the view the constructor passes on as tvGradient.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.rlImg, 4);
        sViewsWithIds.put(R.id.videoPlayer, 5);
        sViewsWithIds.put(R.id.rlAd, 6);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentPictureWatermarkBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 is the array size, one slot for each index from 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentPictureWatermarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RoundFrameLayout) bindings[6]
            , (TextView) bindings[1]
            , (EmptyVideoPlayer) bindings[5]
            );
        // views without a binding field are still checked against their layout types
        RoundLayout rlImg = (RoundLayout) bindings[4];
        TextView tvDesc = (TextView) bindings[3];
        TextView tvTitle = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The two views that executeBindings writes to, rootLayout and tvGradient, both have their
        // tags cleared before the first pass.
        this.tvGradient.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, because executeBindings uses both rootLayout and
        // tvGradient.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value; 0x1 is the only bit executeBindings
                // tests.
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
        // Returns true for any id without storing anything, and no variable field exists to
        // receive it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so false is the only answer.
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both adapters run under the same bit, so the padding and the gradient are always applied
        // together, once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapterKt.setStatusBarPaddingTop(this.rootLayout, true);
            // Every argument is a constant, so repeated passes hand the adapter the same values.
            BindingAdapterKt.createGradientDrawable(this.tvGradient, 25.0f, "#717AE8", null, 0.0f);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
