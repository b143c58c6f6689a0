// Stand-in (glue) for Glide's set of callbacks.
package session;

import java.util.ArrayList;
import java.util.Collection;

public class RequestSet {
    public final Collection entries = new ArrayList();
}
