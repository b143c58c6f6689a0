package com.gq.sy.ui.wm;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

/**
 * Holds every argument of WmVipNavigator's upgrade dialog until run(). The activity and owner stay
 * referenced while the task is pending.
 */
public final class VipNavigateFullTask implements Runnable {
    public final Activity activity;
    public final String firstText;
    public final String secondText;
    public final boolean flag;
    public final String thirdText;
    public final LifecycleOwner owner;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public VipNavigateFullTask(Activity activity, String str, String str2, boolean z, String str3, LifecycleOwner lifecycleOwner, Function0 function0, Function0 function02) {
        this.activity = activity;
        this.firstText = str;
        this.secondText = str2;
        this.flag = z;
        this.thirdText = str3;
        this.owner = lifecycleOwner;
        this.firstAction = function0;
        this.secondAction = function02;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        String str = this.firstText;
        String str2 = this.secondText;
        boolean z = this.flag;
        String str3 = this.thirdText;
        LifecycleOwner lifecycleOwner = this.owner;
        Function0 function0 = this.firstAction;
        Function0 function02 = this.secondAction;
        new WmVipNavigator.VipNavigateFullTask(activity, str, str2, z, str3, lifecycleOwner, function0, function02).run();
    }
}
