package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The task x_2 builds for each submission: a FutureTask that is also a v_2.
 */
public class d0_2 extends FutureTask implements v_2 {
    public d0_2(Callable callable) {
        super(callable);
    }
}
