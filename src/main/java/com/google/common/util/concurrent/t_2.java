package com.google.common.util.concurrent;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

/**
 * Holds a c0_2 only to expose its text through toString(); run() does nothing.
 */
public final class t_2 extends AbstractOwnableSynchronizer implements Runnable {
    public final c0_2 a;

    public t_2(c0_2 a) {
        this.a = a;
    }

    // Records the given thread as the exclusive owner of the blocker.
    public static void a(t_2 blocker, Thread thread) {
        blocker.setExclusiveOwnerThread(thread);
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.a.toString();
    }
}
