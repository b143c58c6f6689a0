// Stand-in for the Cast transfer callback of the session analytics (obfuscated name k1_2).
package com.google.android.gms.internal.cast;

public class k1_2 {
    public final l1_2 a;

    public k1_2(l1_2 a) {
        this.a = a;
    }
}
