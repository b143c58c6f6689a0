/*
 * Abstract item binding that stores one ImageView in a final field; the parent receives 0 as its
 * third argument.
 */
package com.common.frame.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {
    public final ImageView ivImage;

    public ItemImageBinding(Object obj, View view, ImageView imageView) {
        super(obj, view, 0);
        this.ivImage = imageView;
    }
}
