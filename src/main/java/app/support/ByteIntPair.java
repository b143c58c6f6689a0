/*
 * Immutable holder pairing a byte tag with an int count.
 */
package app.support;

public final class ByteIntPair {
    public final byte tag;
    public final int count;

    public ByteIntPair(byte b, int i) {
        this.tag = b;
        this.count = i;
    }
}
