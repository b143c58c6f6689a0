// Stand-in for the NetEase one-key login UI config (glue-only name): the privacy dialog text and size.
package com.netease.nis.quicklogin.utils;

public class UiConfig {
    public String privacyDialogText;
    public float privacyDialogTextSize;

    public String getPrivacyDialogText() {
        return privacyDialogText;
    }

    public float getPrivacyDialogTextSize() {
        return privacyDialogTextSize;
    }
}
