// Stand-in for one Cast analytics event (obfuscated name c2_2).
package com.google.android.gms.internal.cast;

public class c2_2 {
    public x1_2 transfer;
}
