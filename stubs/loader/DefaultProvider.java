// Stand-in (glue) for Glide's default (unit) model loader factory.
package loader;

public class DefaultProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
