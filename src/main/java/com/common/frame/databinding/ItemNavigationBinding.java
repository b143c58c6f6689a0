/*
 * Abstract binding for a navigation tab item that keeps its icon, label and badge text view in
 * final fields.
 */
package com.common.frame.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemNavigationBinding extends ViewDataBinding {
    public final ImageView ivTab;
    public final TextView tvRedDot;
    public final TextView tvTab;

    /**
     * Argument order differs from field order: the label comes first, then the icon, then the
     * badge.
     */
    public ItemNavigationBinding(Object obj, View view, TextView textView, ImageView imageView, TextView textView2) {
        super(obj, view, 0);
        this.tvTab = textView;
        this.ivTab = imageView;
        this.tvRedDot = textView2;
    }
}
