// Stand-in (glue) for the Cast remote media client as the seek controller sees it. No Cast device
// is connected here, so it holds no media.
package castmedia;

import castseek.SeekRequest;

public class CastMediaSession {
    public boolean media;
    public boolean live;
    public SeekRequest lastSeek;

    public boolean hasMedia() {
        return media;
    }

    public boolean isLive() {
        return live;
    }

    public void seek(SeekRequest request) {
        lastSeek = request;
    }
}
