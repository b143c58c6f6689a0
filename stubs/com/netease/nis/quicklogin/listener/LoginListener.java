// Stand-in for the NetEase one-key login UI listener (glue-only name): true from
// onDisagreePrivacy means the app shows its own prompt.
package com.netease.nis.quicklogin.listener;

import android.content.Context;
import android.view.View;

public interface LoginListener {
    boolean onDisagreePrivacy(Context context, View loginButton);
}
