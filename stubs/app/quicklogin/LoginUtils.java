// Stand-in (glue) for the one-key login helpers.
package app.quicklogin;

import android.util.Base64;
import com.netease.nis.quicklogin.utils.UiConfig;
import java.lang.ref.Reference;
import java.nio.charset.StandardCharsets;

public class LoginUtils {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // "prefix《carrier terms》suffix"; mode 1 names the carrier terms of a mobile number, 2 of a
    // unicom/telecom one
    public static String buildPrivacyText(int mode, UiConfig config, String prefix, String suffix) {
        return prefix + (mode == 1 ? "《中国移动认证服务条款》" : "《认证服务条款》") + suffix;
    }

    public static boolean isAvailable(Reference reference) {
        return reference != null && reference.get() != null;
    }
}
