// Stand-in (glue) for the Cast session helper: keeps the last result of each named call.
package app.session;

import app.tasks.PendingResult;
import java.util.HashMap;
import java.util.Map;

public class SessionHelper {
    public final Map<String, PendingResult> results = new HashMap<>();

    public static void handleResult(SessionHelper helper, String name, PendingResult result) {
        helper.results.put(name, result);
    }
}
