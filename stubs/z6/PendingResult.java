// Stand-in (glue) for Play services' task: a result or failure; flush() tells the callbacks once
// it is complete.
package z6;

import java.util.ArrayList;
import java.util.Collection;

public class PendingResult {
    public final Collection callbacks = new ArrayList();
    public Object result;
    public Exception failure;
    public boolean complete;

    /**
     * A second setResult or setFailure overwrites the outcome, unlike Play services, which throws
     * IllegalStateException once complete.
     */
    public void setResult(Object value) {
        result = value;
        complete = true;
        flush();
    }

    public void setFailure(Exception e) {
        failure = e;
        complete = true;
        flush();
    }

    public void addCallback(Object callback) {
        callbacks.add(callback);
        flush();
    }

    public void flush() {
        if (!complete) {
            return;
        }
        for (Object callback : new ArrayList(callbacks)) {
            if (callback instanceof ResultCallbackWrapper) {
                ((ResultCallbackWrapper) callback).deliver(result, failure);
            } else if (callback instanceof ResultCallback) {
                ((ResultCallback) callback).onResult(result, failure);
            }
        }
        callbacks.clear();
    }
}
