package app.support;

import java.io.IOException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base of the small protobuf messages: size, merge from a reader, write to a writer.
 */
public abstract class AbstractMessage {
    // Set while the tiny-data file is being extracted
    public static boolean running;

    public abstract int computeSize();

    public abstract AbstractMessage mergeFrom(ProtoReader input);

    public abstract void writeTo(ProtoWriter output) throws IOException;

    public int getCachedSize() {
        return computeSize();
    }

    public int getSerializedSize() {
        return computeSize();
    }

    // AES/CBC with the key as the IV; null when the data does not decrypt
    public static byte[] decrypt(byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
