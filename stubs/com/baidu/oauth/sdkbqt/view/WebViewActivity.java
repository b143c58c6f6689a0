// Stand-in for the Baidu OAuth SDK's web authorization activity; f marks a finished sign-in.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;

public class WebViewActivity extends Activity {
    public boolean f;
}
