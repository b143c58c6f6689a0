package com.gq.sy.http;

import kotlin.jvm.functions.Function0;

// Holder that ActionRunnable (kind 1) hands an upload's "waiting for the server" callback to.
public final class UploadWaitingRelay {
    private UploadWaitingRelay() {
    }

    public static void deliver(Function0 action) {
        action.invoke();
    }
}
