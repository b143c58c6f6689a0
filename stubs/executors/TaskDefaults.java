// Stand-in (glue) for Glide's direct executor key.
package executors;

public class TaskDefaults {
    public static final Object defaultExecutor = new Object();
}
