/*
 * Holds typed references to the record detail screen: the top action row with its buttons, the tab
 * layout, the content and hint texts and the pager. tvRecordExportTop is a second name for the
 * share button, so both fields lead to one view. The subclass supplies the views; no field is
 * observed.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.common.frame.widget.MediumBoldTextView;
import com.common.frame.widget.SlidingTabLayout;

/**
 * Binding for the record detail screen.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {

    /**
     * Row holding the top action buttons declared below.
     */
    @NonNull
    public final LinearLayout llWmRecordTopActions;

    @NonNull
    public final SlidingTabLayout tabLayout;

    /**
     * Plain TextView, while the top action buttons use MediumBoldTextView.
     */
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final MediumBoldTextView tvCopy;

    @NonNull
    public final MediumBoldTextView tvRecordReeraseTop;

    @NonNull
    public final MediumBoldTextView tvRecordSaveTop;

    @NonNull
    public final MediumBoldTextView tvRecordShareTop;

    @NonNull
    public final TextView tvWmRecordProcessingHint;

    @NonNull
    public final TextView tvWmRecordValidityBar;

    /**
     * Pager that the tab layout above sits beside.
     */
    @NonNull
    public final ViewPager2 viewPager;

    // The names the screens read for the same views.
    @NonNull
    public final MediumBoldTextView tvRecordExportTop;

    /**
     * Ten views are passed; tvRecordExportTop takes none of its own and is copied from
     * tvRecordShareTop.
     */
    protected ActivityRecordBinding(Object _bindingComponent, View _root, LinearLayout llWmRecordTopActions, SlidingTabLayout tabLayout, TextView tvContent, MediumBoldTextView tvCopy, MediumBoldTextView tvRecordReeraseTop, MediumBoldTextView tvRecordSaveTop, MediumBoldTextView tvRecordShareTop, TextView tvWmRecordProcessingHint, TextView tvWmRecordValidityBar, ViewPager2 viewPager) {
        // Zero local fields: nothing here is registered for change tracking.
        super(_bindingComponent, _root, 0);
        this.llWmRecordTopActions = llWmRecordTopActions;
        this.tabLayout = tabLayout;
        this.tvContent = tvContent;
        this.tvCopy = tvCopy;
        this.tvRecordReeraseTop = tvRecordReeraseTop;
        this.tvRecordSaveTop = tvRecordSaveTop;
        this.tvRecordShareTop = tvRecordShareTop;
        this.tvWmRecordProcessingHint = tvWmRecordProcessingHint;
        this.tvWmRecordValidityBar = tvWmRecordValidityBar;
        this.viewPager = viewPager;
        // Same view as tvRecordShareTop; changing which button is exported means changing this
        // assignment, not the layout.
        this.tvRecordExportTop = tvRecordShareTop;
    }
}
