// Stand-in for Play services' resolve-account response (obfuscated name zav): binder b_3, result c.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import com.google.android.gms.common.ConnectionResult;

public class zav {
    public IBinder b_3;
    public ConnectionResult c;
}
