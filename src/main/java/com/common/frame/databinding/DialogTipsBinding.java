/*
 * Holds the views of a dialog layout, three text views and a RelativeLayout, as public fields that
 * callers reach by name through the binding.
 */
package com.common.frame.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogTipsBinding extends ViewDataBinding {
    public final TextView cancel;
    public final RelativeLayout close;
    public final TextView open;
    public final TextView tvContent;

    public DialogTipsBinding(Object obj, View view, TextView cancel, RelativeLayout close, TextView open, TextView tvContent) {
        // The 0 tells the base binding that this layout observes no fields.
        super(obj, view, 0);
        this.cancel = cancel;
        this.close = close;
        this.open = open;
        this.tvContent = tvContent;
    }
}
