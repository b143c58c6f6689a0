/*
 * Defers WmVipNavigator's full upgrade flow: the constructor stores its eight arguments unchanged,
 * and run passes them in the same order to a new WmVipNavigator.VipNavigateFullTask and runs it on
 * the calling thread.
 */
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

    public VipNavigateFullTask(Activity activity, String firstText, String secondText, boolean flag, String thirdText, LifecycleOwner owner, Function0 firstAction, Function0 secondAction) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.flag = flag;
        this.thirdText = thirdText;
        this.owner = owner;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A new inner task is built on each run, so running this twice starts the flow twice with
        // the same arguments; nothing is checked for null before the handover.
        new WmVipNavigator.VipNavigateFullTask(this.activity, this.firstText, this.secondText, this.flag, this.thirdText, this.owner, this.firstAction, this.secondAction).run();
    }
}
