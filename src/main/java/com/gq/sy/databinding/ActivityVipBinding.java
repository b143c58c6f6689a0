package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the classic VIP page. Slot 1 is the back button (status-bar margin), slot 2 the
 * WeChat pay row (selected by default).
 */
public abstract class ActivityVipBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout llWechatPay;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View viewTop;

    // The names the screens read for the same views.
    @NonNull
    public final ImageView topBar;

    @NonNull
    public final LinearLayout selectView;

    @NonNull
    public final NestedScrollView mboundView0;

    @NonNull
    public final ImageView mboundView1;

    @NonNull
    public final LinearLayout mboundView2;

    protected ActivityVipBinding(Object _bindingComponent, View _root, ImageView btnBack, LinearLayout llWechatPay, NestedScrollView scrollView, View viewTop) {
        super(_bindingComponent, _root, 0);
        this.btnBack = btnBack;
        this.llWechatPay = llWechatPay;
        this.scrollView = scrollView;
        this.viewTop = viewTop;
        this.topBar = btnBack;
        this.selectView = llWechatPay;
        this.mboundView0 = scrollView;
        this.mboundView1 = btnBack;
        this.mboundView2 = llWechatPay;
    }
}
