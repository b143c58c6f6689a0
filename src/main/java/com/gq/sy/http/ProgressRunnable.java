/*
 * Carries one progress callback with a current and total value and, when run, hands all three
 * unchanged to UploadProgressRelay for kind 0 or to NetManager.deliverProgress for any other kind.
 */
package com.gq.sy.http;

import kotlin.jvm.functions.Function2;

// Delivers a progress update to a callback; kind selects the delivering flow.
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final Function2 callback;
    public final long current;
    public final long total;

    public ProgressRunnable(Function2 callback, long current, long total, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.current = current;
        this.total = total;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is special; every other kind, including negative values, goes through NetManager.
        switch (this.kind) {
            case 0:
                UploadProgressRelay.deliver(this.callback, this.current, this.total);
                break;
            default:
                NetManager.deliverProgress(this.callback, this.current, this.total);
                break;
        }
    }
}
