package app.cast;

import android.os.IBinder;

/**
 * The ICastService proxy CastServiceClient makes; a CastServiceProxy, as the callers cast it.
 */
public class CastServiceStub extends CastServiceProxy {
    public CastServiceStub(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
