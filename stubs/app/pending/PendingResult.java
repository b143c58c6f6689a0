// Stand-in (glue) for a pending Play services result.
package app.pending;

public class PendingResult {
    public Object result;
}
