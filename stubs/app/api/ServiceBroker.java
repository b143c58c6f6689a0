// Stand-in (glue) for Play services' connected-client callback.
package app.api;

import app.account.AccountAccessor;
import java.util.Set;

public interface ServiceBroker {
    void notifyConnected(AccountAccessor accessor, Set scopes);
}
