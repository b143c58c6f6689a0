package lookup;

import android.util.SparseArray;

/** The frame's binding variable ids to names. */
public abstract class BrIdMap {
    public static final SparseArray<String> keys = new SparseArray<>(4);

    static {
        keys.put(0, "_all");
        keys.put(1, "isSelect");
        keys.put(3, "listener");
        keys.put(5, "viewModel");
    }
}
