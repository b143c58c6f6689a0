/*
 * Holds references to the views of the home screen that parses shared links. These are the input
 * box, the parse and clear actions, the help and result sections, a logo list, a tab strip with
 * its pager, and a banner host. The constructor stores 15 views and exposes the slot 1 text under
 * one more name. No observable fields are registered.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.common.frame.widget.MediumBoldTextView;
import com.common.frame.widget.SlidingTabLayout;

/**
 * Binding for the legacy home (share link parser). Slot 1 is the title with status-bar padding.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout banner;

    @NonNull
    public final ConstraintLayout clHelp;

    @NonNull
    public final ConstraintLayout clResult;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView rvLogo;

    /**
     * A NestedScrollView handed in as its own argument, not taken from _root. It is stored as
     * given.
     */
    @NonNull
    public final NestedScrollView mboundView0;

    @NonNull
    public final View space;

    /**
     * The tab strip and viewPager are separate fields. Linking them is left to screen code, since
     * nothing here connects them.
     */
    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final MediumBoldTextView tvClear;

    @NonNull
    public final TextView tvDemoVideo;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final MediumBoldTextView tvParse;

    /**
     * Typed MediumBoldTextView, and the same object as statusBarPaddingView.
     */
    @NonNull
    public final MediumBoldTextView mboundView1;

    @NonNull
    public final ViewPager2 viewPager;

    // The names the screens read for the same views.
    @NonNull
    public final MediumBoldTextView statusBarPaddingView;

    /**
     * The order matters: three ConstraintLayouts in a row and three MediumBoldTextViews spread
     * through the list can be swapped without a compile error.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, FrameLayout banner, ConstraintLayout clHelp, ConstraintLayout clResult, ConstraintLayout clRoot, EditText etContent, RecyclerView rvLogo, NestedScrollView mboundView0, View space, SlidingTabLayout tabLayout, MediumBoldTextView tvClear, TextView tvDemoVideo, TextView tvHelp, MediumBoldTextView tvParse, MediumBoldTextView mboundView1, ViewPager2 viewPager) {
        // Zero observable fields, so the home screen sets its views directly instead of through
        // bound variables.
        super(_bindingComponent, _root, 0);
        this.banner = banner;
        this.clHelp = clHelp;
        this.clResult = clResult;
        this.clRoot = clRoot;
        this.etContent = etContent;
        this.rvLogo = rvLogo;
        this.mboundView0 = mboundView0;
        this.space = space;
        this.tabLayout = tabLayout;
        this.tvClear = tvClear;
        this.tvDemoVideo = tvDemoVideo;
        this.tvHelp = tvHelp;
        this.tvParse = tvParse;
        this.mboundView1 = mboundView1;
        this.viewPager = viewPager;
        // statusBarPaddingView and mboundView1 share one view. Padding applied through one name is
        // seen through the other.
        this.statusBarPaddingView = mboundView1;
    }
}
