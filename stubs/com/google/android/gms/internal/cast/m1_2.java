// Stand-in for the Cast analytics session info (obfuscated name m1_2).
package com.google.android.gms.internal.cast;

public class m1_2 {
}
