/*
 * Builds the guide binding from an inflated root: mapBindings fills a four-slot array from the id
 * map, and the constructor hands the pager and both buttons to the parent. A single dirty flag
 * tracks whether a pass is pending; invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it, as no variable feeds the views.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gq.sy.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for the guide layout: no variables, the views found by id.
 */
public class ActivityGuideBindingImpl extends ActivityGuideBinding {

    /**
     * Id-to-slot map read by mapBindings; slot 0 stays for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bannerGuide, 1);
        sViewsWithIds.put(R.id.btnSkip, 2);
        sViewsWithIds.put(R.id.btnNext, 3);
    }

    public long mDirtyFlags = -1;

    public ActivityGuideBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: the root at 0 and the three mapped views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not id order: bannerGuide from 1,
        // btnNext from 3, btnSkip from 2.
        super(bindingComponent, root, (BannerViewPager) bindings[1], (View) bindings[3], (View) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the whole flag set here; clearing it to 0 is what makes hasPendingBindings
            // report false.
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
        // Returns true for any id without storing anything, since no variable is declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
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
