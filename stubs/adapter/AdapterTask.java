// Stand-in (glue) for a GroMore adapter task: execute() runs the work it was given.
package adapter;

import java.util.concurrent.Callable;

public class AdapterTask {
    public final Callable work;

    public AdapterTask(Callable work) {
        this.work = work;
    }

    public Object execute() {
        try {
            return work.call();
        } catch (Exception e) {
            return null;
        }
    }
}
