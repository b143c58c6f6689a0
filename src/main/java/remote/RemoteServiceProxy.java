/*
 * Implements RemoteService over an IBinder, passing the binder, descriptor and code unchanged to
 * the superclass constructor.
 */
package remote;

import android.os.IBinder;

public final class RemoteServiceProxy extends com.google.android.gms.internal.cast.a_2 implements RemoteService {
    public RemoteServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
