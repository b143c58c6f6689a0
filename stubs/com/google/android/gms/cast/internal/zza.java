// Stand-in for the Cast application-status update (obfuscated name zza): a is the status text.
package com.google.android.gms.cast.internal;

public class zza {
    public String a;
}
