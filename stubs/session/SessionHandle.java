// Stand-in (glue) for Glide's engine job: its requests and callbacks, the sink, retry policy and
// resource; remove() drops a request, release() frees the resource once none is left.
package session;

public class SessionHandle {
    public final RequestSet requests = new RequestSet();
    public final RequestSet callbacks = new RequestSet();
    public final Sink sink = new Sink();
    public Object retryPolicy;
    public Object resource;

    public void remove(request.Request2 request) {
        requests.entries.removeIf(e -> ((RequestKey) e).request == request);
    }

    public void release() {
        if (requests.entries.isEmpty() && callbacks.entries.isEmpty()) {
            resource = null;
        }
    }
}
