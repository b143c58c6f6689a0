/*
 * Recycles message objects through a shared, locked list. obtain reuses the last pooled instance
 * and overwrites its fields, or creates a new one when the pool is empty.
 */
package ads.bridge;

import java.util.ArrayList;

public final class PooledMessage {
    public static final ArrayList pool = new ArrayList();
    public Object obj;
    public PooledMessage next;
    public MessageTarget target;

    public static PooledMessage obtain(MessageTarget target, Object obj) {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            int size = arrayList.size();
            if (size > 0) {
                // Removing from the end avoids shifting elements, and clearing next drops any old
                // chain.
                PooledMessage pooledMessage = (PooledMessage) arrayList.remove(size - 1);
                pooledMessage.obj = obj;
                pooledMessage.target = target;
                pooledMessage.next = null;
                return pooledMessage;
            }
        }
        // Built outside the lock, and next is already null on a new instance.
        PooledMessage pooledMessage2 = new PooledMessage();
        pooledMessage2.obj = obj;
        pooledMessage2.target = target;
        return pooledMessage2;
    }
}
