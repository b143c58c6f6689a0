// Stand-in (glue) for Glide's model loader factory.
package app.loader;

public interface DataLoaderFactory {
    DataLoader create(LoaderRegistry registry);
}
