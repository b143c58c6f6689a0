/*
 * Builds the main shell binding from an inflated root: mapBindings fills a three-slot array by id,
 * and the constructor passes the bottom navigation and pager to the parent as b and c. A single
 * dirty flag records a pending pass; invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it, since no variable feeds the views.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gq.sy.R;

/**
 * Binding for the main shell layout: no variables, the bottom navigation and the pager found by id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Id-to-slot map: viewPager in slot 1, navigation in slot 2, root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.navigation, 2);
    }

    public long mDirtyFlags = -1;

    public ActivityMainBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots cover the root and the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (navigation) goes to b and slot 1 (viewPager) to c; the parent's parameter order,
        // not id order, decides the casts.
        super(bindingComponent, root, (RecyclerView) bindings[2], (ViewPager2) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag in use, so nonzero means a pass is pending.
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
        // True for any id, though no variable exists to store it in.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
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
