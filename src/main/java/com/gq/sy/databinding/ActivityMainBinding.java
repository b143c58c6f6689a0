package com.gq.sy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for the main shell. The screen reads the bottom navigation as b and the page pager as c
 * (fields in alphabetical order after the root a).
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView b;

    @NonNull
    public final ViewPager2 c;

    protected ActivityMainBinding(Object _bindingComponent, View _root, RecyclerView b, ViewPager2 c) {
        super(_bindingComponent, _root, 0);
        this.b = b;
        this.c = c;
    }
}
