/*
 * Holds a zero state constant; loading the class constructs a one-thread executor with an
 * unbounded queue and a 15-second keep-alive.
 */
package app.support;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class PoolConfig {

    public static final int INITIAL_STATE = 0;

    static {
        new ThreadPoolExecutor(1, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

}
