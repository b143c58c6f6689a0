/*
 * Protocol-buffer-style message with two optional fields, each paired with a presence flag: bytes
 * as field 1 and a nested SubRecord as field 2. mergeFrom reads tags until tag 0 or a field that
 * cannot be skipped. writeTo emits only flagged fields. computeSize sums the same fields and
 * caches the total for getCachedSize.
 */
package app.support;

import java.io.IOException;

public final class Envelope extends AbstractMessage {

    public boolean hasSecret;
    public SubRecord hasNested = null;
    public ByteString secret = ByteString.EMPTY;
    /**
     * -1 means not yet computed. getCachedSize fills it on its first call, and it changes again
     * only when computeSize runs.
     */
    public int cachedSize = -1;
    public boolean hasSubRecord;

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
            // A tag is the field number shifted left three bits plus the wire type. So 10 is field
            // 1, length-delimited (1<<3|2), and 18 is field 2 (2<<3|2).
            if (tag == 10) {
                ByteString bytes = input.readBytes();
                this.hasSecret = true;
                this.secret = bytes;
            } else {
                if (tag == 18) {
                    SubRecord m = new SubRecord();
                    input.readMessage(m);
                    this.hasSubRecord = true;
                    this.hasNested = m;
                } else if (!input.skipField(tag)) {
                    break;
                }
            }
        }
        return this;
    }

    @Override
    public final void writeTo(ProtoWriter protoWriter) throws IOException {
        if (this.hasSecret) {
            ByteString protoKey = this.secret;
            protoWriter.writeBytes(1, protoKey);
        }
        if (this.hasSubRecord) {
            protoWriter.writeMessage(2, this.hasNested);
        }
    }

    @Override
    public final int computeSize() {
        int i = 0;
        if (this.hasSecret) {
            ByteString protoKey = this.secret;
            i = 0 + ProtoWriter.computeBytesSize(1, protoKey);
        }
        if (this.hasSubRecord) {
            SubRecord hasNested = this.hasNested;
            i += ProtoWriter.computeMessageSize(2, hasNested);
        }
        this.cachedSize = i;
        return i;
    }
}
