/*
 * Exposes the guide screen's banner pager and its skip and next buttons as typed fields, filled by
 * the subclass from the inflated layout.
 */
package com.gq.sy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for the guide pages: the pager and the skip / next buttons.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {

    @NonNull
    public final BannerViewPager bannerGuide;

    @NonNull
    public final View btnNext;

    @NonNull
    public final View btnSkip;

    protected ActivityGuideBinding(Object _bindingComponent, View _root, BannerViewPager bannerGuide, View btnNext, View btnSkip) {
        // Zero local fields: no observable is tracked for this layout.
        super(_bindingComponent, _root, 0);
        this.bannerGuide = bannerGuide;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
    }
}
