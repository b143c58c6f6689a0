// Stand-in for the Cast route-transfer request (obfuscated name zzbb): a is the transfer manager.
package com.google.android.gms.internal.cast;

public class zzbb {
    public s_2 a;
}
