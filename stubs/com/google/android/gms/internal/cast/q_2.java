// Stand-in for the Cast transfer timeout (obfuscated name q_2): when it runs, the pending
// transfer of the manager is given up.
package com.google.android.gms.internal.cast;

public class q_2 implements Runnable {
    public final s_2 manager;

    public q_2(s_2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.g != null) {
            manager.g.set(null);
            manager.g = null;
        }
    }
}
