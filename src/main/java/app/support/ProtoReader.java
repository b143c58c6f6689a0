/*
 * Decodes protobuf fields from an in-memory array. readTag starts each field, the typed reads
 * consume its value, readMessage narrows limit so a nested mergeFrom stops at that message's end,
 * and skipField passes over fields a message does not keep.
 */
package app.support;

import java.nio.charset.StandardCharsets;

/**
 * Reads protobuf wire format from a byte array; running past the end reads as end of input
 * (tag 0).
 */
public class ProtoReader {
    public final byte[] buffer;
    public int pos;
    public int limit;

    public ProtoReader(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    public int readTag() {
        // Merge loops stop on tag 0, as SubRecord's does.
        return pos >= limit ? 0 : readRawVarint32();
    }

    public int readRawVarint32() {
        return (int) readRawVarint64();
    }

    public long readRawVarint64() {
        long result = 0;
        // Each byte adds 7 bits, low group first, and a byte with its high bit clear ends the
        // number: 0xAC 0x02 gives 44 + 2×128 = 300.
        for (int shift = 0; shift < 64 && pos < limit; shift += 7) {
            byte b = buffer[pos++];
            result |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                break;
            }
        }
        return result;
    }

    public int readInt32() {
        return readRawVarint32();
    }

    public long readInt64() {
        return readRawVarint64();
    }

    public ByteString readBytes() {
        // The length is clamped to the bytes left, and a negative length reads as empty.
        int size = Math.max(0, Math.min(readRawVarint32(), limit - pos));
        byte[] out = new byte[size];
        System.arraycopy(buffer, pos, out, 0, size);
        pos += size;
        return new ByteString(out);
    }

    public String readString() {
        return new String(readBytes().bytes, StandardCharsets.UTF_8);
    }

    public void readMessage(AbstractMessage message) {
        int length = readRawVarint32();
        int oldLimit = limit;
        limit = Math.min(oldLimit, pos + length);
        message.mergeFrom(this);
        // pos jumps to the sub-message end even when mergeFrom stopped early; then the outer limit
        // is restored.
        pos = limit;
        limit = oldLimit;
    }

    public boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                pos += 8;
                return pos <= limit;
            case 2:
                readBytes();
                return true;
            case 5:
                pos += 4;
                return pos <= limit;
            default:
                return false;
        }
    }
}
