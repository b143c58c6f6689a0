// Stand-in (glue) for Glide's callback-and-executor pair; equal when both parts are.
package session;

import java.util.Objects;

public class RequestKey {
    public final Object request;
    public final Object executor;

    public RequestKey(Object request, Object executor) {
        this.request = request;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        // Both request and executor must match here, unlike Glide, whose pair compares only the
        // callback.
        return o instanceof RequestKey && Objects.equals(request, ((RequestKey) o).request) && Objects.equals(executor, ((RequestKey) o).executor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(request, executor);
    }
}
