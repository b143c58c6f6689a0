/*
 * Protocol-buffer-style message with six optional fields, each with its own has-flag: strings as
 * fields 1 and 2, 64-bit varints as 3 and 4, a boolean as 5 and a 32-bit integer as 6. mergeFrom
 * dispatches on each tag until tag 0 or an unskippable field. writeTo emits only the flagged
 * fields, in field order. computeSize mirrors writeTo step by step to total the encoded length,
 * caching it for getCachedSize.
 */
package app.support;

import java.io.IOException;

public final class RecordMessage extends AbstractMessage {

    public boolean hasName;
    /**
     * -1 marks the size as not yet computed. getCachedSize computes it on first use; after that it
     * changes only when computeSize runs again, so field edits made later are not reflected until
     * then.
     */
    public int cachedSize = -1;
    public String name;
    public boolean hasId;
    public String id;
    public boolean hasTimestamp;
    public long timestamp;
    public boolean hasDuration;
    public long duration;
    public boolean hasFlag;
    public boolean flag;
    public boolean hasCount;
    public int count;

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            computeSize();
        }
        return this.cachedSize;
    }

    @Override
    public final AbstractMessage mergeFrom(ProtoReader input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            // A tag is the field number shifted left three bits plus the wire type. 10 and 18 are
            // fields 1 and 2 with type 2 (length-delimited). 24, 32, 40 and 48 are fields 3 to 6
            // with type 0 (varint); for example, 3<<3|0 = 24.
            if (tag == 10) {
                String value = input.readString();
                this.hasName = true;
                this.name = value;
            } else {
                if (tag == 18) {
                    String value2 = input.readString();
                    this.hasId = true;
                    this.id = value2;
                } else {
                    if (tag == 24) {
                        // Read as a plain int64 varint; writeTo pairs this with writeTag(3, 0) and
                        // a raw 64-bit varint.
                        long value3 = input.readInt64();
                        this.hasTimestamp = true;
                        this.timestamp = value3;
                    } else {
                        if (tag == 32) {
                            long value4 = input.readInt64();
                            this.hasDuration = true;
                            this.duration = value4;
                        } else {
                            if (tag == 40) {
                                // Any nonzero varint counts as true.
                                boolean value5 = input.readRawVarint32() != 0;
                                this.hasFlag = true;
                                this.flag = value5;
                            } else {
                                if (tag == 48) {
                                    int value6 = input.readRawVarint32();
                                    this.hasCount = true;
                                    this.count = value6;
                                } else {
                                    // Unknown tags are skipped. If skipField returns false, the
                                    // loop stops and the fields already read are kept.
                                    if (!input.skipField(tag)) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return this;
    }

    @Override
    public final void writeTo(ProtoWriter protoWriter) throws IOException {
        if (this.hasName) {
            String name = this.name;
            protoWriter.writeString(1, name);
        }
        if (this.hasId) {
            String mapKey = this.id;
            protoWriter.writeString(2, mapKey);
        }
        if (this.hasTimestamp) {
            long protoKey = this.timestamp;
            // Wire type 0 followed by the raw varint is the same encoding that readInt64 expects
            // on the way back in.
            protoWriter.writeTag(3, 0);
            protoWriter.writeRawVarint64(protoKey);
        }
        if (this.hasDuration) {
            long protoKey2 = this.duration;
            protoWriter.writeTag(4, 0);
            protoWriter.writeRawVarint64(protoKey2);
        }
        if (this.hasFlag) {
            // The boolean is written as a varint of 1 or 0.
            int protoValue = this.flag ? 1 : 0;
            protoWriter.writeTag(5, 0);
            protoWriter.writeRawVarint32(protoValue);
        }
        if (this.hasCount) {
            protoWriter.writeInt32(6, this.count);
        }
    }

    @Override
    public final int computeSize() {
        // Each branch must add exactly what the matching writeTo branch emits, so the two methods
        // have to change together.
        int b = 0;
        if (this.hasName) {
            String name = this.name;
            b = ProtoWriter.computeStringSize(1, name) + 0;
        }
        if (this.hasId) {
            String mapKey = this.id;
            b += ProtoWriter.computeStringSize(2, mapKey);
        }
        if (this.hasTimestamp) {
            long protoKey = this.timestamp;
            int c = ProtoWriter.computeTagSize(3);
            // For example, a timestamp of 300 needs a one-byte tag plus a two-byte varint, adding
            // 3.
            b += c + ProtoWriter.computeRawVarint64Size(protoKey);
        }
        if (this.hasDuration) {
            long protoKey2 = this.duration;
            int c2 = ProtoWriter.computeTagSize(4);
            b += c2 + ProtoWriter.computeRawVarint64Size(protoKey2);
        }
        if (this.hasFlag) {
            // A boolean varint of 0 or 1 always takes one byte, so only the tag size has to be
            // computed.
            b += ProtoWriter.computeTagSize(5) + 1;
        }
        if (this.hasCount) {
            b += ProtoWriter.computeInt32Size(6, this.count);
        }
        this.cachedSize = b;
        return b;
    }
}
