/*
 * Binds a layout whose only expression sets a status-bar top padding on the root LinearLayout; it
 * has no variables and observes no fields. The public constructor looks up eight views with
 * mapBindings, with the id table placing seven of them at slots 1 to 7, and then schedules one
 * bind, in which executeBindings applies the padding when bit 0 is set.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.frame.base.BindingAdapterKt;
import com.common.frame.widget.NestedScrollWebView;
import com.gq.sy.R;

public class FragmentPhotoBindingImpl extends FragmentPhotoBinding  {

    /**
     * mapBindings fills slot n of the view array with the view that has the id mapped to n, and
     * the private constructor casts each slot to its expected type, for example slot 6 to
     * NestedScrollWebView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clBtn, 1);
        sViewsWithIds.put(R.id.tvHome, 2);
        sViewsWithIds.put(R.id.tvTutorial, 3);
        sViewsWithIds.put(R.id.tvDownload, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.web_view, 6);
        sViewsWithIds.put(R.id.error, 7);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentPhotoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 8 is the array size: slot 0 holds the root layout and slots 1 to 7 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[7]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (NestedScrollWebView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after rootLayout is assigned, because executeBindings uses rootLayout.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value of mDirtyFlags with 0x1, the only bit
                // executeBindings tests.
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
        // Accepts any id and returns true without storing anything, since there is no variable
        // field to store into.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered here, so no change can arrive and false is returned.
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 comes from invalidateAll or the all-ones initial value, so the padding is applied
        // once per invalidation; a pass with no new flags does nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapterKt.setStatusBarPaddingTop(this.rootLayout, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
