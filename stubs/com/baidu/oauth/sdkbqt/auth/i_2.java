// Stand-in for the Baidu OAuth SDK's authorization client (obfuscated name i_2): it keeps the
// JS-bridge handlers by action name, the pending prompt and a finished flag. Sign-in is not
// available here, so authorizing only marks the client finished.
package com.baidu.oauth.sdkbqt.auth;

import java.util.HashMap;

public class i_2 {
    public final HashMap a = new HashMap();
    public boolean f;
    public Object p;

    // Starts authorization with the given url; without the SDK it ends at once
    public static void i(i_2 client, String url) {
        client.f = true;
    }

    // Closes the authorization page
    public void j() {
        f = true;
    }

    // The authorization page: its load progress and the handler its messages go to
    public int progress;
    public android.os.Handler k;

    public int getProgress() {
        return progress;
    }
}
