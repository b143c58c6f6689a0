// Stand-in for the Cast API listener (obfuscated name z_2): each call tells of one change of the
// receiver's status; it counts what it was told.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.ApplicationMetadata;

public class z_2 {
    public ApplicationMetadata applicationMetadata;
    public int activeInputState;
    public int standbyState;
    public int statusChanges;
    public int volumeChanges;

    // Application metadata changed
    public void e(ApplicationMetadata metadata) {
        applicationMetadata = metadata;
    }

    // Volume changed
    public void m() {
        volumeChanges++;
    }

    // Active input changed
    public void a(int state) {
        activeInputState = state;
    }

    // Standby state changed
    public void k(int state) {
        standbyState = state;
    }

    // Application status changed
    public void g() {
        statusChanges++;
    }
}
