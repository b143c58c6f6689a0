// Stand-in for the Cast feature-usage counter (obfuscated name v4).
package com.google.android.gms.internal.cast;

import java.util.EnumMap;
import java.util.Map;

public class v4 {
    public static final Map<n1_2, Integer> counts = new EnumMap<>(n1_2.class);

    public static synchronized void a(n1_2 feature) {
        counts.merge(feature, 1, Integer::sum);
    }
}
