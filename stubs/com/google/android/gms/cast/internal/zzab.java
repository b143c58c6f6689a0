// Stand-in for the Cast device-status update (obfuscated name zzab): volume a, muted b_3, active
// input c, app metadata d, standby e, device state f, volume step g.
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.zzav;

public class zzab {
    public double a;
    public boolean b_3;
    public int c;
    public ApplicationMetadata d;
    public int e;
    public zzav f;
    public double g;
}
