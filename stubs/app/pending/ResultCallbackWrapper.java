// Stand-in (glue) for a result listener under its lock.
package app.pending;

public class ResultCallbackWrapper {
    public final Object lock = new Object();
    public Object listener;
}
