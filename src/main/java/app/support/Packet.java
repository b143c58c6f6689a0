/*
 * Builds one push-channel frame: the setters fill the header fields, getSize counts the frame's
 * bytes, and encode writes them.
 */
package app.support;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A push-channel packet: command, packet id, channel id and a body; encoded as
 * channel(2) length(4) then "command|subcommand|id|" and the body.
 */
public class Packet {
    public byte[] body = new byte[0];
    public String command;
    public String subCommand;
    public String packetId;
    public int channelId;

    public void setCommand(String command, String subCommand) {
        this.command = command;
        this.subCommand = subCommand;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    private byte[] header() {
        // A null subCommand becomes an empty segment, e.g. command ping, id 7 gives "ping||7|".
        return (command + "|" + (subCommand == null ? "" : subCommand) + "|" + packetId + "|").getBytes(StandardCharsets.UTF_8);
    }

    public int getSize() {
        // The 6 is the 2-byte channel id plus the 4-byte length; a 9-byte header and 3 body bytes
        // give 18.
        return 6 + header().length + body.length;
    }

    public ByteBuffer encode(ByteBuffer buffer) {
        byte[] head = header();
        // The caller's buffer is reused only if enough room remains. The frame may go into a new
        // buffer, so callers must use the return value, which is left positioned after the frame
        // and not flipped.
        ByteBuffer out = buffer != null && buffer.remaining() >= getSize() ? buffer : ByteBuffer.allocate(getSize());
        out.putShort((short) channelId);
        out.putInt(head.length + body.length);
        out.put(head);
        out.put(body);
        return out;
    }
}
