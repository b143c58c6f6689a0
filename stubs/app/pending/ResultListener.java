// Stand-in (glue) for a pending-result listener.
package app.pending;

public interface ResultListener {
    void onResult(PendingResult result);
}
