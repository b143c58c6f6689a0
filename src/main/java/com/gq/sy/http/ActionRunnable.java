package com.gq.sy.http;

import kotlin.jvm.functions.Function0;

// Runs an upload callback; kind selects which upload flow it belongs to.
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public ActionRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 goes to the ghostcut-direct upload handler; any other value goes to the
        // progress-upload handler.
        switch (this.kind) {
            case 0:
                GhostcutUploadRelay.deliver(this.action);
                break;
            default:
                UploadWaitingRelay.deliver(this.action);
                break;
        }
    }
}
