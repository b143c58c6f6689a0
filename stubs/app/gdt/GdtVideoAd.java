// Stand-in (glue) for the GroMore GDT native video ad: eventCallback receives its events; a click
// is reported as event 60004.
package app.gdt;

import android.util.SparseArray;
import java.util.function.Function;

public class GdtVideoAd {
    public Function eventCallback;

    public void handleClick() {
        if (eventCallback != null) {
            SparseArray array = new SparseArray();
            array.put(-99999987, 60004);
            array.put(-99999985, Void.class);
            eventCallback.apply(array);
        }
    }
}
