// Stand-in for Play services' sign-in response (obfuscated name zak): result b_3, account c.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public class zak {
    public ConnectionResult b_3;
    public zav c;
}
