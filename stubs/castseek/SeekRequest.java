// Stand-in (glue) for a Cast seek request: target position and whether playback resumes.
package castseek;

public class SeekRequest {
    public final long position;
    public final boolean resume;

    public SeekRequest(long position, boolean resume) {
        this.position = position;
        this.resume = resume;
    }
}
