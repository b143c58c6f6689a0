package app.support;

import java.io.IOException;

/**
 * The nested record of an Envelope; its fields are not read, so merging skips them all.
 */
public class SubRecord extends AbstractMessage {
    @Override
    public int computeSize() {
        return 0;
    }

    @Override
    public AbstractMessage mergeFrom(ProtoReader input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(ProtoWriter output) throws IOException {
    }
}
