// Stand-in (glue) for the GroMore GDT reward video ad: callback receives its events.
package gdt;

import java.util.function.Function;

public class RewardVideoAd {
    public Function callback;
}
