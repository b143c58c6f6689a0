package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for Umeng's Huawei push channel (HuaWeiRegister, not served): registering the vendor channel needs the
 * vendor's push service, which is not here, so it does nothing and pushes stay on the Umeng channel.
 */
public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
