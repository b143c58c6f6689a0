// Stand-in (glue) for the push monitor: its items, its scheduled job, the executor and the task.
package app.monitor;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class MonitorHolder {
    public Object userInput = new ArrayList();
    public Object output;
    public Object executor = new ScheduledThreadPoolExecutor(1);
    public Object env;
}
