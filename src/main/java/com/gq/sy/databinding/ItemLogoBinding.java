/*
 * Declares a bindable, nullable resource id that subclasses apply to the item's image.
 */
package com.gq.sy.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLogoBinding extends ViewDataBinding {

    @Bindable
    public Integer resId;

    public ItemLogoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
