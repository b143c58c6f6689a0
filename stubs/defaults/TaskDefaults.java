// Stand-in (glue) for Glide's default executor key.
package defaults;

public class TaskDefaults {
    public static final Object defaultValue = new Object();
}
