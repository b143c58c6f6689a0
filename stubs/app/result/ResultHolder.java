// Stand-in (glue) for a callable's result callback.
package app.result;

public interface ResultHolder {
    void onSuccess(Object result);

    void onError(Exception e);
}
