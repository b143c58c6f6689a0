// Stand-in (glue) for Play services' remote call: runs against the client and completes the task.
package core;

public interface StreamCallback {
    void accept(Object client, Object completion);
}
