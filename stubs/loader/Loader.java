// Stand-in (glue) for Glide's model loader type.
package loader;

public interface Loader {
}
