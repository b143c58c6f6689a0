// Stand-in (glue) for the UT tracking context: the errors reported through it.
package tracking;

import java.util.ArrayList;
import java.util.List;

public class TrackContext {
    public final List<String> errors = new ArrayList<>();
}
