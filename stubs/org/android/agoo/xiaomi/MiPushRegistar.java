package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for Umeng's Xiaomi push channel (MiPushRegistar, not served): registering the vendor channel needs the
 * vendor's push service, which is not here, so it does nothing and pushes stay on the Umeng channel.
 */
public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
