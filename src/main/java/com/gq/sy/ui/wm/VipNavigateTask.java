package com.gq.sy.ui.wm;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

/**
 * Holds the activity, owner and actions by reference until run(), so they stay reachable while the
 * task is pending.
 */
public final class VipNavigateTask implements Runnable {
    public final Activity activity;
    public final String firstText;
    public final String secondText;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final LifecycleOwner owner;

    public VipNavigateTask(Activity activity, String str, String str2, Function0 function0, Function0 function02, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.firstText = str;
        this.secondText = str2;
        this.firstAction = function0;
        this.secondAction = function02;
        this.owner = lifecycleOwner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        String str = this.firstText;
        String str2 = this.secondText;
        Function0 function0 = this.firstAction;
        Function0 function02 = this.secondAction;
        LifecycleOwner lifecycleOwner = this.owner;
        new WmVipNavigator.VipNavigateTask(activity, str, str2, function0, function02, lifecycleOwner).run();
    }
}
