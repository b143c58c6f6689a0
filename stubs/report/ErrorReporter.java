// Stand-in (glue) for the UT error reporter: keeps the report on the tracking context.
package report;

import tracking.TrackContext;

public class ErrorReporter {
    public static void report(TrackContext context, String module, String point, String detail) {
        if (context != null) {
            context.errors.add(module + "/" + point + ": " + detail);
        }
    }
}
