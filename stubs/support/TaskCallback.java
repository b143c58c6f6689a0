// Stand-in (glue) for a deferred-task callback.
package support;

public interface TaskCallback {
    void onCallback();
}
