// Stand-in (glue) for Play services' task completion source: complete() stores the result once.
package app.tasks;

public class TaskCompletion {
    public Object result;
    public boolean done;

    public void complete(Object value) {
        if (!done) {
            result = value;
            done = true;
        }
    }
}
