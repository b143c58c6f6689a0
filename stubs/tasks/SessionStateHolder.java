// Stand-in (glue) for Play services' task completion source used by the Cast calls.
package tasks;

import app.tasks.TaskCompletion;

public class SessionStateHolder extends TaskCompletion {
}
