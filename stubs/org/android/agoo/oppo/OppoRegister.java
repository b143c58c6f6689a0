package org.android.agoo.oppo;

import android.content.Context;

/**
 * Stand-in for Umeng's OPPO push channel (OppoRegister, not served): registering the vendor channel needs the
 * vendor's push service, which is not here, so it does nothing and pushes stay on the Umeng channel.
 */
public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
