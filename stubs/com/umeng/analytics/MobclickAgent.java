package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics' MobclickAgent (see com.umeng.commonsdk.UMConfigure for why Umeng
 * common is stood in): keeps the page collection mode; nothing is collected or sent.
 */
public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
