// Stand-in (glue) for the IAccountAccessor binder proxy.
package app.account;

import android.os.IBinder;

/**
 * Keeps the binder and descriptor; code is dropped.
 */
public class RemoteAccountAccessor implements AccountAccessor {
    public final IBinder binder;
    public final String descriptor;

    public RemoteAccountAccessor(IBinder binder, String descriptor, int code) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
