// Stand-in for the Cast transfer analytics record (obfuscated name x1_2): its transfer type.
package com.google.android.gms.internal.cast;

public class x1_2 {
    public int transferType;

    public static h5_2 m(Object base) {
        return new h5_2(new x1_2());
    }

    public static void v(x1_2 record, int transferType) {
        record.transferType = transferType;
    }
}
