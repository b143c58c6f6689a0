// Stand-in (glue) for Play services' main-thread executor.
package g5;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class MainExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
