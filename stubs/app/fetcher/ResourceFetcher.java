// Stand-in (glue) for Glide's data fetcher type.
package app.fetcher;

public interface ResourceFetcher {
}
