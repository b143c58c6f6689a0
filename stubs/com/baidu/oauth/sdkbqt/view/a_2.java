// Stand-in for the Baidu OAuth SDK's authorization activity (obfuscated name a_2): an Activity that
// keeps the OAuth client it runs for in c_3.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;

public class a_2 extends Activity {
    public com.baidu.oauth.sdkbqt.auth.i_2 c_3;
}
