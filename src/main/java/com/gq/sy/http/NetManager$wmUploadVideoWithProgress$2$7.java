package com.gq.sy.http;

import kotlin.jvm.functions.Function0;

// Holder that ActionRunnable (kind 1) hands an upload's "waiting for the server" callback to.
public final class NetManager$wmUploadVideoWithProgress$2$7 {
    private NetManager$wmUploadVideoWithProgress$2$7() {
    }

    public static void a(Function0 action) {
        action.invoke();
    }
}
