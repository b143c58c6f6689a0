// Stand-in (glue) for Play services' remote call: runs against the client and completes the task.
package app.api.internal;

public interface RemoteOperation {
    void accept(Object client, Object completion);
}
