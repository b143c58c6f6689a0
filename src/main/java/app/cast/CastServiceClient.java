/*
 * Connection client for the remote cast service. It gives the base client the interface
 * descriptor, the bind action and the feature list, and it turns the bound IBinder into a
 * CastServiceStub through k.
 */
package app.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.api.ConnectionFailureListener;
import app.api.ConnectionListener;
import app.features.CastFeatures;
import app.settings.ClientConfig;

public final class CastServiceClient extends com.google.android.gms.common.internal.a_2 {
    @Override
    public final int g() {
        return 12451000;
    }

    @Override
    public final IInterface k(IBinder iBinder) {
        CastServiceStub castServiceStub;
        // A null binder yields null rather than a stub.
        if (iBinder == null) {
            castServiceStub = null;
        } else {
            // When the service runs in the same process, the local interface is already a
            // CastServiceStub and is reused. Otherwise a new stub wraps the raw binder under the
            // same descriptor.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
            if (queryLocalInterface instanceof CastServiceStub) {
                castServiceStub = (CastServiceStub) queryLocalInterface;
            } else {
                castServiceStub = new CastServiceStub(iBinder, "com.google.android.gms.cast.internal.ICastService", 0);
            }
        }
        return castServiceStub;
    }

    @Override
    public final Feature[] l() {
        // Reports every feature in CastFeatures.ALL_FEATURES for this client.
        return CastFeatures.ALL_FEATURES;
    }

    @Override
    public final String p() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String q() {
        // The action used to bind to the service, separate from the interface descriptor that p
        // returns.
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    public CastServiceClient(Context context, Looper looper, int i, ClientConfig clientConfig, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        super(context, looper, i, clientConfig, connectionListener, failureListener);
    }
}
