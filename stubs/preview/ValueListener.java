// Stand-in (glue) for PictureSelector's measured-size callback.
package preview;

public interface ValueListener {
    void onResult(Object value);
}
