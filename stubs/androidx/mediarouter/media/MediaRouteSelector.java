// Stand-in for AndroidX MediaRouter's route selector (the library is not in the build): the
// control categories of the routes wanted.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.List;

public class MediaRouteSelector {
    public final List<String> categories = new ArrayList<>();
}
