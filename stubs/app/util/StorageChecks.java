// Stand-in (glue) for PictureSelector's storage check: whether the original path is kept
// (scoped storage from Android Q keeps the content uri instead).
package app.util;

import android.os.Build;

public class StorageChecks {
    public static boolean keepsOriginalPath() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
