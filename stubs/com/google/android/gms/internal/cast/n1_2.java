// Stand-in for the Cast feature-usage keys (obfuscated name n1_2).
package com.google.android.gms.internal.cast;

public enum n1_2 {
    CAST_TRANSFER_TO_LOCAL_USED
}
