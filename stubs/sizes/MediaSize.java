// Stand-in (glue) for a measured media size.
package sizes;

public class MediaSize {
    public int width;
    public int height;
}
