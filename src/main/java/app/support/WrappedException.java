package app.support;

/**
 * An exception that carries the real failure in button.
 */
public class WrappedException extends Exception {
    public Throwable button;

    public WrappedException(Throwable cause) {
        super(cause);
        this.button = cause;
    }
}
