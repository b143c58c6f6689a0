/*
 * Shows an image resource in a logo item: setVariable stores resId and requests a rebind, and
 * executeBindings unboxes it and loads it into the image view. The constructor maps the root and
 * the image into two slots, clears their tags, and calls invalidateAll so the first pass runs with
 * the full-rebind bit. Dirty bits are taken and cleared under the object lock before anything is
 * applied.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemLogoBindingImpl extends ItemLogoBinding {

    // bit 0x1: resId changed, bit 0x2: full rebind requested
    public long dirtyFlags = -1L;
    @NonNull
    public final ImageView ivLogo;

    public ItemLogoBindingImpl(View root, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, root, 0);
        // mapBindings walks the root into a two-element array, with index 0 the root
        // ConstraintLayout and index 1 the image.
        Object[] _bindings = ViewDataBinding.mapBindings(_bindingComponent, root, 2, null, null);
        ((androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]).setTag(null);
        this.ivLogo = (android.widget.ImageView) _bindings[1];
        this.ivLogo.setTag(null);

        setRootTag(root);
        // This call is needed so the first rebind applies resId even if setVariable is never
        // called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding variable id of resId
        if (2 == variableId) {
            this.resId = (java.lang.Integer) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer resId = this.resId;
        int resIdJavaLangObjectNull = 0;
        // Mask 0x3 covers both bits, so either a new resId or a full rebind reloads the image. For
        // example, flags 0x2 from invalidateAll with a null resId unbox to 0, and loadResImg
        // receives 0.
        if ((dirtyFlags & 0x3L) != 0) {
            resIdJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(resId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.common.frame.base.BindingAdapterKt.loadResImg(this.ivLogo, resIdJavaLangObjectNull);
        }
    }
}
