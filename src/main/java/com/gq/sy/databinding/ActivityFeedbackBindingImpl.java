/*
 * Builds the feedback binding from an inflated root. It maps the tagged views by id into a slot
 * array and hands slot 1 to the parent as the text field. It keeps one dirty flag: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings clears it,
 * because no variable or observed field feeds the view.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gq.sy.R;

/**
 * Binding for the feedback layout: no variables, the text field found by id.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so mapped
     * ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.etContent, 1);
    }

    public long mDirtyFlags = -1;

    public ActivityFeedbackBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot count 2 covers the root at 0 and etContent at 1; a larger id map needs a larger
        // count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast holds because the id map puts etContent in slot 1.
        super(bindingComponent, root, (EditText) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this binding uses, so any nonzero value means a pass is
            // pending.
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
        // Reports true for any id although nothing is stored, as the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can mark the binding dirty.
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
