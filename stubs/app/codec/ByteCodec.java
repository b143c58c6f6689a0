// Stand-in (glue) for the SDK's base64 decoder.
package app.codec;

import android.util.Base64;

public class ByteCodec {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
