// Stand-in (glue) for Glide's content-uri fetcher: opens the uri through the resolver.
package fetch;

import android.content.ContentResolver;
import android.net.Uri;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ContentUriFetcher implements Fetcher {
    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;

    public ContentUriFetcher(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }

    public InputStream open() throws FileNotFoundException {
        return resolver.openInputStream(uri);
    }
}
