package com.google.common.util.concurrent;

/**
 * Hears the outcome of a future (Guava's FutureCallback; Guava itself is not in the build).
 */
public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
