/*
 * Holds the four text views of a dialog layout as public fields, so callers fill and wire them by
 * name through the binding.
 */
package com.common.frame.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCommomTipsBinding extends ViewDataBinding {
    public final TextView btnLeft;
    public final TextView btnRight;
    public final TextView tvContent;
    public final TextView tvTitle;

    public DialogCommomTipsBinding(Object obj, View view, TextView btnLeft, TextView btnRight, TextView tvContent, TextView tvTitle) {
        // The 0 tells the base binding that this layout observes no fields.
        super(obj, view, 0);
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
}
