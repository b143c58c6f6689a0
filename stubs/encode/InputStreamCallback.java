// Stand-in (glue) for Glide's encoder type.
package encode;

public interface InputStreamCallback {
}
