package app.cast;

/**
 * Reads Cast channel messages; statusListener hears the status codes read.
 */
public class ProtoReader {
    public interface StatusListener {
        void onStatus(int status);
    }

    public StatusListener statusListener;
}
