package com.gq.sy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the VIP v2 page; the screen finds its views by id, the binding keeps the root and
 * the tab and tier indicators.
 */
public abstract class ActivityVipV2Binding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View vTabUnderlineCycle;

    @NonNull
    public final View vTabUnderlinePerUse;

    @NonNull
    public final View vTierIndicatorFlagship;

    @NonNull
    public final View vTierIndicatorPro;

    // The names the screens read for the same views.
    @NonNull
    public final NestedScrollView mboundView0;

    protected ActivityVipV2Binding(Object _bindingComponent, View _root, NestedScrollView scrollView, View vTabUnderlineCycle, View vTabUnderlinePerUse, View vTierIndicatorFlagship, View vTierIndicatorPro) {
        super(_bindingComponent, _root, 0);
        this.scrollView = scrollView;
        this.vTabUnderlineCycle = vTabUnderlineCycle;
        this.vTabUnderlinePerUse = vTabUnderlinePerUse;
        this.vTierIndicatorFlagship = vTierIndicatorFlagship;
        this.vTierIndicatorPro = vTierIndicatorPro;
        this.mboundView0 = scrollView;
    }
}
