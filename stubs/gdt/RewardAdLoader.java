// Stand-in (glue) for the GroMore GDT reward loader: callback receives its events.
package gdt;

import java.util.function.Function;

public class RewardAdLoader {
    public Function callback;
}
