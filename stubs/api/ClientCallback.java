// Stand-in (glue) for Play services' client failure callback.
package api;

import com.google.android.gms.common.ConnectionResult;

public interface ClientCallback {
    void notifyFailure(ConnectionResult result, Exception e);
}
