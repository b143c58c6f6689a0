// Stand-in (glue) for the GroMore GDT native loader: callback receives the load result.
package nativead;

import java.util.function.Function;

public class NativeAdLoader {
    public Function callback;
}
