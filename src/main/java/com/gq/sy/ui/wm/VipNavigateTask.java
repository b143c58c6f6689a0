/*
 * Postpones WmVipNavigator's shorter upgrade flow by storing its six arguments and, in run,
 * forwarding them to a new WmVipNavigator.VipNavigateTask that runs at once.
 */
package com.gq.sy.ui.wm;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class VipNavigateTask implements Runnable {
    public final Activity activity;
    public final String firstText;
    public final String secondText;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final LifecycleOwner owner;

    /**
     * Unlike in VipNavigateFullTask, owner comes last here, after both actions; keep this order
     * when passing arguments through.
     */
    public VipNavigateTask(Activity activity, String firstText, String secondText, Function0 firstAction, Function0 secondAction, LifecycleOwner owner) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        new WmVipNavigator.VipNavigateTask(this.activity, this.firstText, this.secondText, this.firstAction, this.secondAction, this.owner).run();
    }
}
