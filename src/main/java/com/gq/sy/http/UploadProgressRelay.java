package com.gq.sy.http;

import kotlin.jvm.functions.Function2;

// Holder that ProgressRunnable (kind 0) hands an upload's progress to, on the main thread.
public final class UploadProgressRelay {
    private UploadProgressRelay() {
    }

    @SuppressWarnings("unchecked")
    public static void deliver(Function2 callback, long current, long total) {
        callback.invoke(current, total);
    }
}
