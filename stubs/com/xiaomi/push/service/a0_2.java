package com.xiaomi.push.service;

/**
 * Stand-in for the Xiaomi push SDK's obfuscated a0_2 (not served): reads one notification setting
 * of a package from the MIUI notification service (flag: 1 badge, 2 floating, 4 keyguard, 8 sound,
 * 16 vibrate, 32 ongoing). That service is not here, so every setting is unknown (-1).
 */
public final class a0_2 {
    public static z_2 a = new z_2();

    private a0_2() {
    }

    public static int a(String packageName, int flag) {
        return -1;
    }
}
