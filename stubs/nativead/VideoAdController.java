// Stand-in (glue) for a GroMore GDT native video ad: callback receives its events; a click is
// reported as event 60004.
package nativead;

import android.util.SparseArray;
import java.util.function.Function;

public class VideoAdController {
    public Function callback;

    public void onClick() {
        if (callback != null) {
            SparseArray array = new SparseArray();
            array.put(-99999987, 60004);
            array.put(-99999985, Void.class);
            callback.apply(array);
        }
    }
}
