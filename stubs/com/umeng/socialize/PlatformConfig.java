package com.umeng.socialize;

/**
 * Stand-in for Umeng share's PlatformConfig (Umeng share is not served): keeps the platform keys
 * and the FileProvider authority ShareAction hands files through.
 */
public final class PlatformConfig {
    static String fileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
        fileProvider = authority;
    }
}
