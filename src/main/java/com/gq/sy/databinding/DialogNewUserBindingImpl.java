/*
 * Data-binding implementation for a new-user dialog layout, and the only one here whose
 * executeBindings does view work. Construction maps six slots, passes them to the superclass,
 * clears the binding tags on the root and on tvTips1, attaches this binding to the root and calls
 * invalidateAll. Each rebind copies and clears the dirty flag, then, when bit 0x1 was set, applies
 * BindingAdapterKt.setYouSheHeiText to tvTips1.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.frame.base.BindingAdapterKt;
import com.gq.sy.R;

public class DialogNewUserBindingImpl extends DialogNewUserBinding  {

    /**
     * Ids start at slot 2 because slot 0 is the root and slot 1 is filled without an id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvButton1, 2);
        sViewsWithIds.put(R.id.tvButton2, 3);
        sViewsWithIds.put(R.id.tvTips2, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
    }
    /**
     * Every bit set, so the 0x1 test in executeBindings would also pass if it ran before the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public DialogNewUserBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogNewUserBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The tvTips1 field is filled from slot 1, the tag-found view.
        super(root, (ImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], bindingComponent);
        LinearLayout view0 = (LinearLayout) bindings[0];
        view0.setTag(null);
        // tvTips1 also carried a binding tag for the mapper, so it is cleared like the root's.
        tvTips1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        // Copies and clears the flag under the lock, then works from the local copy outside it; an
        // invalidateAll arriving during the adapter call sets a fresh 1 and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // invalidateAll stores exactly 1, so 1 & 0x1 is nonzero and each invalidate produces one
        // adapter call on the next rebind; the initial -1L passes too, since -1 & 1 is 1.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapterKt.setYouSheHeiText(this.tvTips1, true);
        }
    }

}
