// Stand-in (glue) for Glide's uri loader: fetchers come from the factory.
package loader;

public class UriDataLoader implements DataLoader {
    public final UriFetcherFactory factory;

    public UriDataLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
