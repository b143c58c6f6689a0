/*
 * Builds the mask painter binding from an inflated root: mapBindings fills a seven-slot array from
 * the id map, and the constructor casts each slot and passes it to the parent. One dirty flag
 * tracks a pending pass; invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it, as no variable feeds the views.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gq.sy.R;
import com.gq.sy.widget.AnnotationView;

/**
 * Binding for the mask painter layout: no variables, the views found by id.
 */
public class ActivityMakingBindingImpl extends ActivityMakingBinding {

    /**
     * Id-to-slot map for the six views, numbered 1 to 6 with slot 0 left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnUndo, 2);
        sViewsWithIds.put(R.id.btnClear, 3);
        sViewsWithIds.put(R.id.btnDone, 4);
        sViewsWithIds.put(R.id.ivImg, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
    }

    public long mDirtyFlags = -1;

    public ActivityMakingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: root at 0 and the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityMakingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes btnBack, btnClear, btnDone, btnUndo, ivImg, seekBar, so the slots are
        // passed as 1, 3, 4, 2, 5, 6; reordering the id map means changing these indexes too.
        super(bindingComponent, root, (View) bindings[1], (View) bindings[3], (View) bindings[4], (View) bindings[2], (AnnotationView) bindings[5], (SeekBar) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit; clearing it in executeBindings is the only way back to no pending
            // bindings.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for every id without storing anything, since no variable is declared.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view takes data, so a pass only resets the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
