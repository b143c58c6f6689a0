package com.heytap.mcssdk;

/** Stand-in for the HeyTap push SDK's generated R$string: the id of the app's copy of its string. */
public final class R$string {
    public static final int system_default_channel = com.gq.sy.R.string.system_default_channel;

    private R$string() {
    }
}
