// Stand-in (glue) for Play services' client connection during sign-in.
package app.signin;

import app.account.AccountAccessor;
import com.google.android.gms.common.ConnectionResult;
import java.util.Set;

public class ConnectionTask {
    public AccountAccessor accountAccessor;
    public Set scopes;
    public boolean connected;
    public Object broker;
    public ConnectionResult failure;

    public void onFailure(ConnectionResult result) {
        failure = result;
    }
}
