// Stand-in (glue) for the one-key login error monitor: records kept until flushed (nothing sent).
package app.quicklogin;

import java.util.ArrayList;
import java.util.List;

public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();
    public final List<String> pending = new ArrayList<>();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void record(int type, int code, String businessId, int a, int b, String message, long time) {
        pending.add(type + "/" + code + " " + businessId + " " + message + " @" + time);
    }

    public synchronized void flush() {
        pending.clear();
    }
}
