/*
 * Maps each binding id from 0 to 5 to its variable name, and fills the table once when the class
 * loads.
 */
package binding;

import android.util.SparseArray;

public abstract class BindingKeys {
    public static final SparseArray keyNames = new SparseArray(6);

    static {
        keyNames.put(0, "_all");
        keyNames.put(1, "isSelect");
        keyNames.put(2, "item");
        keyNames.put(3, "listener");
        keyNames.put(4, "privacyTitle");
        keyNames.put(5, "viewModel");
    }
}
