// Stand-in (glue) for Play services' listener wrapper: the listener under its lock.
package tasks;

public class ResultCallbackWrapper {
    public final Object lock = new Object();
    public Object listener;
}
