package com.gq.sy.http;

import kotlin.jvm.functions.Function2;

// Delivers a progress update to a callback; kind selects the delivering flow.
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final Function2 callback;
    public final long current;
    public final long total;

    public ProgressRunnable(Function2 function2, long j, long j2, int i) {
        this.kind = i;
        this.callback = function2;
        this.current = j;
        this.total = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 goes to the progress-upload handler; any other value goes to NetManager, always
        // passing current and total unchanged.
        switch (this.kind) {
            case 0:
                NetManager$wmUploadVideoWithProgress$2.a(this.callback, this.current, this.total);
                break;
            default:
                NetManager.a(this.callback, this.current, this.total);
                break;
        }
    }
}
