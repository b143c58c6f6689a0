/*
 * Holds a privacy-setting row's divider line and label, plus a bindable text value that subclasses
 * write into the label.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPrivacySetBinding extends ViewDataBinding {

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvContent;

    /**
     * text may be null; it is stored by setVariable in the subclass, not by this class.
     */
    @Bindable
    public String text;

    // The label (slot 1), read by the mapper to clear its tag.
    @NonNull
    public final TextView mboundView1;

    public ItemPrivacySetBinding(Object _bindingComponent, View _root,
                                 View line, TextView tvContent) {
        super(_bindingComponent, _root, 0);
        this.line = line;
        this.tvContent = tvContent;
        // This is the same view as tvContent, so the two names are interchangeable.
        this.mboundView1 = tvContent;
    }

}
