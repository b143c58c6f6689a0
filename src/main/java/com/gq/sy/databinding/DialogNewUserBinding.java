/*
 * Abstract binding holding final references to a close image and four text views, assigned once
 * when the object is built.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogNewUserBinding extends ViewDataBinding {

    public final ImageView ivClose;
    public final TextView tvButton1;
    public final TextView tvButton2;
    public final TextView tvTips1;

    public final TextView tvTips2;

    /**
     * The binding component comes last here, after the views, while the library constructor still
     * receives it first.
     */
    public DialogNewUserBinding(View _root, ImageView ivClose, TextView tvButton1, TextView tvButton2, TextView tvTips1, TextView tvTips2, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.ivClose = ivClose;
        this.tvButton1 = tvButton1;
        this.tvButton2 = tvButton2;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
    }
}
