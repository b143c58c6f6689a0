// Stand-in (glue) for Play services' listener on an executor.
package z6;

import java.util.concurrent.Executor;

public class ResultCallbackWrapper {
    public final Executor executor;
    public final ResultCallback callback;

    public ResultCallbackWrapper(Executor executor, ResultCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void deliver(Object result, Exception failure) {
        executor.execute(() -> callback.onResult(result, failure));
    }
}
