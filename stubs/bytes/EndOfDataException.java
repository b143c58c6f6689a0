// Stand-in (glue) for Glide's end-of-data signal.
package bytes;

public class EndOfDataException extends Exception {
}
