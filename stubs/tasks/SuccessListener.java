// Stand-in (glue) for Play services' success listener.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
