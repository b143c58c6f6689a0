// Stand-in (glue) for Glide's data fetcher type.
package fetch;

public interface Fetcher {
}
