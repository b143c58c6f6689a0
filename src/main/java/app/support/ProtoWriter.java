/*
 * Encodes protobuf fields onto an OutputStream. Each write emits a tag (field number and wire
 * type) and then the value, and length-delimited writes put the byte count first. The static
 * compute methods return how many bytes the matching write emits, so sizes are known before
 * writing.
 */
package app.support;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes protobuf wire format to a stream; the static compute* methods give encoded sizes.
 */
public class ProtoWriter {
    public final OutputStream out;

    public ProtoWriter(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int field, int wireType) throws IOException {
        // Field 1 with wire type 2 gives tag 10 (1 << 3 | 2).
        writeRawVarint32((field << 3) | wireType);
    }

    public void writeRawVarint32(int value) throws IOException {
        // Masking to unsigned 32 bits makes a negative int take five bytes rather than ten.
        writeRawVarint64(value & 0xffffffffL);
    }

    public void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        // Unlike writeRawVarint32, the int is sign-extended, so -1 takes ten bytes, matching
        // computeInt32Size.
        writeRawVarint64(value);
    }

    public void writeBytes(int field, ByteString value) throws IOException {
        writeTag(field, 2);
        writeRawVarint32(value.bytes.length);
        out.write(value.bytes);
    }

    public void writeString(int field, String value) throws IOException {
        writeBytes(field, new ByteString(value.getBytes(StandardCharsets.UTF_8)));
    }

    public void writeMessage(int field, AbstractMessage message) throws IOException {
        writeTag(field, 2);
        // The prefix comes from getCachedSize, which recomputes computeSize, so computeSize must
        // equal the bytes writeTo emits.
        writeRawVarint32(message.getCachedSize());
        message.writeTo(this);
    }

    public static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeTagSize(int field) {
        return computeRawVarint64Size(field << 3);
    }

    public static int computeInt32Size(int field, int value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeBytesSize(int field, ByteString value) {
        return computeTagSize(field) + computeRawVarint64Size(value.bytes.length) + value.bytes.length;
    }

    public static int computeStringSize(int field, String value) {
        return computeBytesSize(field, new ByteString(value.getBytes(StandardCharsets.UTF_8)));
    }

    public static int computeMessageSize(int field, AbstractMessage message) {
        int size = message.getCachedSize();
        return computeTagSize(field) + computeRawVarint64Size(size) + size;
    }
}
