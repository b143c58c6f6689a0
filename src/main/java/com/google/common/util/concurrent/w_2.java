package com.google.common.util.concurrent;

import java.util.concurrent.ExecutorService;

/**
 * An executor service whose submitted tasks are v_2 futures.
 */
public interface w_2 extends ExecutorService {
}
