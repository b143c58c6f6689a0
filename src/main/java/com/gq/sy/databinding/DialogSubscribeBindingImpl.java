/*
 * Binds the subscribe dialog layout, which has no binding expressions. The constructor lets
 * mapBindings locate the root and thirteen id-bearing children, hands eight of them to the base
 * class, clears the root's tag and marks the binding dirty. Since the layout binds nothing,
 * executeBindings simply clears the dirty bits. hasPendingBindings therefore reports true only
 * between invalidateAll and that pass.
 */
package com.gq.sy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gq.sy.R;

public class DialogSubscribeBindingImpl extends DialogSubscribeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every child here is found by id and occupies one of slots 1 to 13. That is why the array
        // below is sized 14, with slot 0 for the root.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.ivPoint1, 4);
        sViewsWithIds.put(R.id.tvTime1, 5);
        sViewsWithIds.put(R.id.tvTips1, 6);
        sViewsWithIds.put(R.id.ivPoint2, 7);
        sViewsWithIds.put(R.id.ivPoint3, 8);
        sViewsWithIds.put(R.id.tvTime2, 9);
        sViewsWithIds.put(R.id.ivPoint4, 10);
        sViewsWithIds.put(R.id.tvTips2, 11);
        sViewsWithIds.put(R.id.tvTips3, 12);
        sViewsWithIds.put(R.id.tvSubscribe, 13);
    }

    public DialogSubscribeBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogSubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so slot 13
        // comes before slot 5.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The dirty bit set here keeps hasPendingBindings true until the first executeBindings
        // pass.
        invalidateAll();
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
        // Clearing under the same lock as invalidateAll keeps the flag reads and writes consistent
        // across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
