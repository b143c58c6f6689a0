// Stand-in (glue) for Glide's model loader type.
package app.loader;

public interface DataLoader {
}
