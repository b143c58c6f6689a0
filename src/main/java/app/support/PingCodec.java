/*
 * Packet with command PING, packet id "0" and channel 0. When BodyReader returns an empty body,
 * getSize reports zero and encode returns the payload unchanged.
 */
package app.support;

import java.nio.ByteBuffer;

public final class PingCodec extends Packet {
    public PingCodec() {
        setCommand("PING", null);
        setPacketId("0");
        setChannelId(0);
    }

    @Override
    public final int getSize() {
        if (BodyReader.read(this, body).length == 0) {
            return 0;
        }
        return super.getSize();
    }

    @Override
    public final ByteBuffer encode(ByteBuffer payload) {
        if (BodyReader.read(this, body).length == 0) {
            return payload;
        }
        return super.encode(payload);
    }
}
