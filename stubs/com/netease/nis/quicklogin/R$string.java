package com.netease.nis.quicklogin;

/** Stand-in for NetEase QuickLogin's generated R$string: the id of the app's copy of its string. */
public final class R$string {
    public static final int yd_privacy_agree = com.gq.sy.R.string.yd_privacy_agree;

    private R$string() {
    }
}
