// Stand-in (glue) for the push SDK's value decoder: base64 text to plain text (null stays null).
package app.codec;

import android.util.Base64;
import java.nio.charset.StandardCharsets;

public class StringDecryptor {
    public static String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
