/*
 * Holds typed, non-null references to the record screen's list, clear button and title for a
 * subclass to fill through the constructor, and passes zero observable fields to the base
 * ViewDataBinding.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.frame.widget.MediumBoldTextView;

public abstract class FragmentRecordBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final MediumBoldTextView titleView;

    // The title (slot 1), read by the mapper to clear its tag.
    @NonNull
    public final MediumBoldTextView mboundView1;

    public FragmentRecordBinding(Object _bindingComponent, View _root,
                                 RecyclerView recyclerView, TextView tvClear, MediumBoldTextView titleView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.tvClear = tvClear;
        this.titleView = titleView;
        // Both fields point at one view, so code using either name reaches the same title.
        this.mboundView1 = titleView;
    }

}
