// Stand-in (glue) for Glide's callback exception.
package session;

public class RequestException extends RuntimeException {
    public RequestException(Throwable cause) {
        super(cause);
    }
}
