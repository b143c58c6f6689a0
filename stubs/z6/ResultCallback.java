// Stand-in (glue) for Play services' task completion listener.
package z6;

public interface ResultCallback {
    void onResult(Object result, Exception failure);
}
