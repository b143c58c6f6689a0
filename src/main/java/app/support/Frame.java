/*
 * Immutable holder of one frame's type byte, declared length and data, plus a four-byte magic
 * constant.
 */
package app.support;

public final class Frame {
    // ASCII "PUSH"
    public static final byte[] MAGIC = {80, 85, 83, 72};
    public final byte type;
    public final int length;
    public final  byte[] data;

    public Frame(byte[] data, int length, byte type) {
        this.type = type;
        this.length = length;
        this.data = data;
    }
}
