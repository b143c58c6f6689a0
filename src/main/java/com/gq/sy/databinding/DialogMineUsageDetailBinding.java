/*
 * Holds references to the usage detail dialog's close button, toolbar, list, empty-state text and
 * title. It exposes the close ImageView under a second name, and no observable fields are tracked.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the usage detail dialog.
 */
public abstract class DialogMineUsageDetailBinding extends ViewDataBinding {

    /**
     * The close control is an ImageView, not a Button. A click listener still works on it, but
     * button styling does not apply.
     */
    @NonNull
    public final ImageView btnUsageDetailClose;

    @NonNull
    public final LinearLayout llUsageDetailToolbar;

    @NonNull
    public final RecyclerView rvUsageDetail;

    @NonNull
    public final TextView tvUsageDetailEmpty;

    @NonNull
    public final TextView tvUsageDetailTitle;

    // The names the screens read for the same views.
    @NonNull
    public final ImageView ivUsageDetailBack;

    protected DialogMineUsageDetailBinding(Object _bindingComponent, View _root, ImageView btnUsageDetailClose, LinearLayout llUsageDetailToolbar, RecyclerView rvUsageDetail, TextView tvUsageDetailEmpty, TextView tvUsageDetailTitle) {
        super(_bindingComponent, _root, 0);
        this.btnUsageDetailClose = btnUsageDetailClose;
        this.llUsageDetailToolbar = llUsageDetailToolbar;
        this.rvUsageDetail = rvUsageDetail;
        this.tvUsageDetailEmpty = tvUsageDetailEmpty;
        this.tvUsageDetailTitle = tvUsageDetailTitle;
        // ivUsageDetailBack is the close ImageView. A back handler and a close handler set through
        // the two names replace each other, since a view keeps only one click listener.
        this.ivUsageDetailBack = btnUsageDetailClose;
    }
}
