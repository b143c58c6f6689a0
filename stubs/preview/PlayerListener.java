// Stand-in (glue) for PictureSelector's video preview player release.
package preview;

public interface PlayerListener {
    void releasePlayer();
}
