// Stand-in (glue) for a service connection that keeps the client it binds for.
package app.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ServiceHolder implements ServiceConnection {
    public Object client;

    public ServiceHolder(Object client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
