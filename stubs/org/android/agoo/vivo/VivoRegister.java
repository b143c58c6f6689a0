package org.android.agoo.vivo;

import android.content.Context;

/**
 * Stand-in for Umeng's vivo push channel (VivoRegister, not served): registering the vendor channel needs the
 * vendor's push service, which is not here, so it does nothing and pushes stay on the Umeng channel.
 */
public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
