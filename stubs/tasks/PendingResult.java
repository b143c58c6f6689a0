// Stand-in (glue) for Play services' task as its success listener sees it.
package tasks;

public class PendingResult {
    public Object result;

    public Object getResult() {
        return result;
    }
}
