// Stand-in (glue) for Play services' task executors.
package z6;

import g5.MainExecutor;

public class TaskExecutors {
    public static final MainExecutor MAIN_THREAD = new MainExecutor();
}
