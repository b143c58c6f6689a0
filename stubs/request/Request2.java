// Stand-in (glue) for Glide's request.
package request;

public interface Request2 {
}
