// Stand-in (glue) for the Cast seekable range: start and end in milliseconds.
package castmedia;

public class SeekRange {
    public long start;
    public long end;

    public long start() {
        return start;
    }

    public boolean contains(long position) {
        return position >= start && position <= end;
    }
}
