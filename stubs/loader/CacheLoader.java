// Stand-in (glue) for Glide's cached-model loader.
package loader;

public class CacheLoader implements Loader {
    public final CacheStore store;
    public final int kind;

    public CacheLoader(CacheStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }
}
