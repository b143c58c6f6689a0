// Stand-in (glue) for a value callback.
package media;

public interface ValueCallback {
    void onValue(Object value);
}
