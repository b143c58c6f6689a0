// Stand-in (glue) for Glide's engine job as a request: its dispatcher, verifier and lock; execute
// writes to the sink, deliverResult keeps the resource.
package request;

import session.Sink;

public class ExecutableRequest implements Request2, RequestCallback {
    public static class Dispatcher {
        public boolean started;

        public void start() {
            started = true;
        }
    }

    public static class Verifier {
        public void check() {
        }
    }

    public final Dispatcher dispatcher = new Dispatcher();
    public final Verifier verifier = new Verifier();
    public final Object lock = new Object();
    public Object resource;
    public int dataSource;

    public void execute(Sink sink, Object retryPolicy) {
        sink.flush();
    }

    public void deliverResult(Object resource, int dataSource) {
        this.resource = resource;
        this.dataSource = dataSource;
    }
}
