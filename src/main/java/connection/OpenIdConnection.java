package connection;

import android.content.ComponentName;
import android.os.IBinder;
import app.binding.ServiceHolder;
import app.support.OaidClient;
import app.task2.TaskRunnable2;

/**
 * The OpenID service connection of an OaidClient: once bound, the binder is read on a worker
 * thread (TaskRunnable2's default branch), which also unbinds and wakes the waiters.
 */
public class OpenIdConnection extends ServiceHolder {
    public final int mode;

    public OpenIdConnection(OaidClient client, int mode) {
        super(client);
        this.mode = mode;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        new Thread(new TaskRunnable2(this, binder, 13)).start();
    }
}
