// Stand-in (glue) for Play services' task: a result or a failure, set once.
package app.tasks;

public class PendingResult {
    public Object result;
    public Exception failure;
    public boolean complete;

    public void setResult(Object value) {
        if (!complete) {
            result = value;
            complete = true;
        }
    }

    public void setFailure(Exception e) {
        if (!complete) {
            failure = e;
            complete = true;
        }
    }
}
