// Stand-in (glue) for Glide's resource callback.
package request;

public interface RequestCallback {
}
