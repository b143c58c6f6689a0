package com.gq.sy.http;

import kotlin.jvm.functions.Function0;

// Holder that ActionRunnable (kind 0) names for a direct ghostcut upload; it runs the callback.
public final class GhostcutUploadRelay {
    private GhostcutUploadRelay() {
    }

    public static void deliver(Function0 action) {
        action.invoke();
    }
}
