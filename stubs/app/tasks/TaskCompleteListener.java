// Stand-in (glue) for Play services' task-complete listener.
package app.tasks;

public interface TaskCompleteListener {
    void onTaskComplete(PendingResult result);
}
