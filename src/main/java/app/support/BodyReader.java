package app.support;

/**
 * Gives a packet's body bytes, never null.
 */
public class BodyReader {
    public static byte[] read(Packet packet, byte[] body) {
        return body == null ? new byte[0] : body;
    }
}
