// Stand-in (glue) for Glide's engine sink.
package session;

public class Sink {
    public int flushes;

    public void flush() {
        flushes++;
    }
}
