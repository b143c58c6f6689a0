package com.google.common.util.concurrent;

import java.util.concurrent.Future;

/**
 * A future the executor wrapper hands back from submit.
 */
public interface v_2 extends Future {
}
