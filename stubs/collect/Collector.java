// Stand-in (glue) for a batching collector: add() queues, flush() hands the batch on.
package collect;

import java.util.ArrayList;
import java.util.List;

public class Collector {
    public final List pending = new ArrayList();
    public final List flushed = new ArrayList();

    public void add(Object item) {
        pending.add(item);
    }

    public void flush() {
        flushed.addAll(pending);
        pending.clear();
    }
}
