// Stand-in (glue) for PictureSelector's result callback.
package picker;

public interface ResultCallback {
    void onResult(Object result);
}
