// Stand-in for the NetEase one-key login screen (glue-only name). One-key login is not available
// here, so nothing starts it; it keeps what its click handler reads: the agreement box b, the
// carrier token f / gwAuth g, the business id h, the UI config d and listeners.
package com.netease.nis.quicklogin.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import com.netease.nis.quicklogin.listener.LoginListener;
import com.netease.nis.quicklogin.listener.QuickLoginListener;
import com.netease.nis.quicklogin.utils.UiConfig;

public class YDQuickLoginActivity extends Activity {
    public static QuickLoginListener j;
    public CheckBox b;
    public Context c;
    public UiConfig d;
    public LoginListener e;
    public String f;
    public String g;
    public String h;
    public boolean i;
    public int privacyState;

    // Records whether the privacy terms were accepted (1) or not (0)
    public static void a(YDQuickLoginActivity activity, int state) {
        activity.privacyState = state;
    }
}
