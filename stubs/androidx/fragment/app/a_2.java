// Stand-in for a log helper the build names androidx.fragment.app.a_2 (not part of AndroidX).
package androidx.fragment.app;

import android.util.Log;

public class a_2 {
    public static void w(String prefix, Object value) {
        Log.d("TMe", prefix + value);
    }
}
