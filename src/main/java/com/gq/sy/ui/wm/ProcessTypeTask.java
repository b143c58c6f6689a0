/*
 * Defers one of two result paths as a Runnable: kinds 0 and 1 hand a result to a
 * WmProcessTypeBottomSheetFragment, and any other kind passes a confirmed value to
 * WmProcessTypePickSheet.notifyConfirmed.
 */
package com.gq.sy.ui.wm;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class ProcessTypeTask implements Runnable {
    public final int kind;
    public final String value;
    public final LifecycleOwner owner;
    public final Object argument;

    /**
     * Meant for kinds 0 and 1 only: argument holds a String here, so the default branch of run
     * would cast it to Function1 and throw ClassCastException.
     */
    public ProcessTypeTask(WmProcessTypeBottomSheetFragment fragment, String resultKey, String pt, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.value = resultKey;
        this.argument = pt;
    }

    /**
     * The field roles are swapped here: value holds pt and argument holds the callback, the
     * reverse of the other constructor.
     */
    public ProcessTypeTask(LifecycleOwner owner, Function1 onConfirmed, String pt) {
        this.kind = 2;
        this.owner = owner;
        this.argument = onConfirmed;
        this.value = pt;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((WmProcessTypeBottomSheetFragment) this.owner).deliverResult(this.value, (String) this.argument);
                return;
            case 1:
                ((WmProcessTypeBottomSheetFragment) this.owner).deliverResult(this.value, (String) this.argument);
                return;
            default:
                WmProcessTypePickSheet.notifyConfirmed(this.owner, (Function1) this.argument, this.value);
                return;
        }
    }
}
