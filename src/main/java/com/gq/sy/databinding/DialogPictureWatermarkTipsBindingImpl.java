/*
 * Binds the picture-watermark tips dialog. mapBindings gathers the root and six child views into a
 * seven-slot array, and four of them go to the base constructor in its root-first, component-last
 * order. After clearing tags, the constructor calls invalidateAll. On seeing bit 0x1, the next
 * executeBindings pass calls BindingAdapterKt.createGradientDrawable on the title with fixed
 * arguments. The dirty flags are the only state and are guarded by the instance lock.
 */
package com.gq.sy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.frame.base.BindingAdapterKt;
import com.gq.sy.R;

public class DialogPictureWatermarkTipsBindingImpl extends DialogPictureWatermarkTipsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.btn_right, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.tvNotTips, 6);
    }

    public DialogPictureWatermarkTipsBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPictureWatermarkTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is not in the id table, so mapBindings fills it from the view's binding tag, and
        // that view becomes tvTitle.
        super(root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , bindingComponent
            );
        this.tvTitle.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so an invalidateAll arriving mid-pass sets
        // them again and triggers a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every argument is constant, so a repeated pass after another invalidateAll only repeats
        // the same call.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapterKt.createGradientDrawable(this.tvTitle, 4.0f, "#F6F6F6", null, 0.0f);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
