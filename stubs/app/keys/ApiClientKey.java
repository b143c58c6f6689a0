// Stand-in (glue) for a Play services API client key.
package app.keys;

import config.Options;

public class ApiClientKey extends Options {
}
