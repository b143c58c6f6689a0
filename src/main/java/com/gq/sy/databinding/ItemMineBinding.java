/*
 * Holds typed references to a mine-list item's icon, title, divider line and spacer view, supplied
 * by a subclass.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final View line;

    @NonNull
    public final View space;

    @NonNull
    public final TextView tvTitle;

    public ItemMineBinding(Object _bindingComponent, View _root,
                           ImageView ivIcon, View line, View space, TextView tvTitle) {
        // Passes zero observable fields to the base, so the item updates only through direct calls
        // on its views.
        super(_bindingComponent, _root, 0);
        this.ivIcon = ivIcon;
        this.line = line;
        this.space = space;
        this.tvTitle = tvTitle;
    }

}
