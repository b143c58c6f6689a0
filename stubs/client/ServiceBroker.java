// Stand-in (glue) for Play services' service broker.
package client;

import account.AccountAccessor;
import java.util.Set;

public interface ServiceBroker {
    boolean isConnected();

    void connect(AccountAccessor accessor, Set scopes);

    Set requiredScopes();

    void fail(String reason);
}
