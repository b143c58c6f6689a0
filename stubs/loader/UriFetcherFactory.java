// Stand-in (glue) for Glide's uri-loader factory.
package loader;

import android.net.Uri;
import fetch.Fetcher;

public interface UriFetcherFactory {
    Fetcher createFetcher(Uri uri);

    DataLoader createLoader(AdLoadContext loadContext);
}
