// Stand-in (glue) for an activity-started callback.
package launch;

import android.app.Activity;

public interface ActivityHandler {
    void handle(Activity activity);
}
