// Stand-in (glue) for EventBus's poster.
package bridge;

import ads.bridge.PooledMessage;

public interface PostDispatcher {
    void dispatch(PooledMessage message);
}
