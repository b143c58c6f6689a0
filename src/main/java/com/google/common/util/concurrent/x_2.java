/*
 * Adapts any ExecutorService: lifecycle and execute calls go straight to the wrapped service.
 * Tasks built by AbstractExecutorService's submit pass through newTaskFor, which wraps each in a
 * d0_2. The submit overloads and a(Callable) then cast the result to v_2, so they rely on d0_2
 * being a v_2.
 */
package com.google.common.util.concurrent;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class x_2 extends AbstractExecutorService implements w_2 {
    public final ExecutorService a;

    /**
     * Rejects null at construction so every forwarding method can use the delegate without checks.
     */
    public x_2(ExecutorService executorService) {
        if (executorService == null) {
            throw new NullPointerException();
        }
        this.a = executorService;
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return this.a.awaitTermination(j, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.a.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.a.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.a.isTerminated();
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        // Every submitted Callable becomes a d0_2, which is what the v_2 casts below depend on.
        return new d0_2(callable);
    }

    @Override
    public final void shutdown() {
        this.a.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.a.shutdownNow();
    }

    @Override
    public final String toString() {
        String base = super.toString();
        String delegateText = String.valueOf(this.a);
        // Sizes the builder for the base text, two brackets and the delegate text: a 10-character
        // base and a 20-character delegate give capacity 32.
        int length = String.valueOf(base).length() + 2;
        int capacity = delegateText.length() + length;
        return new StringBuilder(capacity).append(base).append("[").append(delegateText).append("]").toString();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return (v_2) super.submit(runnable);
    }

    /**
     * Same as submit(Callable) but typed to return v_2.
     */
    public final v_2 a(Callable callable) {
        return (v_2) super.submit(callable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return (v_2) super.submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return (v_2) super.submit(callable);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        // Executors.callable makes the task's future yield obj once the runnable completes.
        return new d0_2(Executors.callable(runnable, obj));
    }
}
