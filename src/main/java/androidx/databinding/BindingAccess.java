/*
 * Sits in the androidx.databinding package so it can reach ViewDataBinding's protected mapBindings
 * and setRootTag, and re-exposes both as public static calls.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/** The two runtime calls the hand-written mappers make, which databinding-runtime 9.0.0 keeps protected. */
public final class BindingAccess {
    /**
     * Not instantiable; only the static forwarders are used.
     */
    private BindingAccess() {
    }

    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View view) {
        binding.setRootTag(view);
    }
}
