// Stand-in (glue) for a GroMore GDT task: execute() runs the work it was given.
package gdt;

import java.util.concurrent.Callable;

public class GdtTask {
    public final Callable work;

    public GdtTask(Callable work) {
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
