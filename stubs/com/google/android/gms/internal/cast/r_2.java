// Stand-in for the Cast transfer result callback (obfuscated name r_2): completes the manager's
// pending transfer with the session state (or nothing on failure).
package com.google.android.gms.internal.cast;

public class r_2 implements z6.ResultCallback {
    public final s_2 manager;

    public r_2(s_2 manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object result, Exception failure) {
        if (manager.g != null) {
            manager.g.set(failure == null ? result : null);
            manager.g = null;
        }
    }
}
