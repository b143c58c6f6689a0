/*
 * Holds the feedback screen's text field as a typed reference, filled by the subclass from the
 * inflated layout, so screens reach it without an id lookup.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feedback screen: the text field.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContent;

    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, EditText etContent) {
        // Zero local fields: nothing in this layout is registered for change tracking.
        super(_bindingComponent, _root, 0);
        this.etContent = etContent;
    }
}
