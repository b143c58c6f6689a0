// Stand-in (glue) for Glide's image-header reader.
package bytes;

public interface BoundedPool {
    int readUnsignedShort() throws EndOfDataException;

    short readUnsignedByte() throws EndOfDataException;

    long skip(long total);
}
