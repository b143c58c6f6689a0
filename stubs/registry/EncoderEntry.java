// Stand-in (glue) for Glide's encoder registry entry.
package registry;

import encode.InputStreamCallback;

public class EncoderEntry {
    public Class resourceClass;
    public InputStreamCallback encoder;
}
