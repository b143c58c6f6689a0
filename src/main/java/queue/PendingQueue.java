// Stand-in (glue) for EventBus's pending-post queue.
package queue;

import ads.bridge.PooledMessage;

/**
 * A first-in, first-out queue of PooledMessage, linked through each message's next field. Both
 * operations are synchronized on the queue.
 */
public class PendingQueue {
    private PooledMessage head;
    private PooledMessage tail;

    public synchronized void enqueue(PooledMessage message) {
        // Appending relinks the old tail but does not clear the new message's next, so a message
        // must arrive with next set to null.
        if (tail != null) {
            tail.next = message;
            tail = message;
        } else {
            head = tail = message;
        }
    }

    public synchronized PooledMessage poll() {
        PooledMessage message = head;
        if (head != null) {
            head = head.next;
            // Taking the last message clears both ends, so the next enqueue starts a new list. An
            // empty queue returns null.
            if (head == null) {
                tail = null;
            }
        }
        return message;
    }
}
