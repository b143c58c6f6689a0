// Stand-in (glue) for the GroMore GDT native loader: callback receives the load result.
package gdt;

import android.util.SparseArray;
import com.qq.e.comm.util.AdError;
import java.util.function.Function;

public class NativeAdLoader {
    public Function callback;

    public static void notifyError(NativeAdLoader loader, AdError error) {
        if (loader.callback != null) {
            SparseArray array = new SparseArray();
            array.put(-99999987, 60001);
            array.put(-99999985, null);
            array.put(50006, new AdErrorWrapper(error));
            loader.callback.apply(array);
        }
    }
}
