// Stand-in for the NetEase one-key login button (glue-only name): a keeps the privacy state.
package com.netease.nis.quicklogin.view;

import android.content.Context;
import android.widget.Button;
import app.privacy.PrivacyState;

public class FastClickButton extends Button {
    public PrivacyState a;

    public FastClickButton(Context context) {
        super(context);
    }
}
