// Stand-in (glue) for the Cast remote media client as the transfer sees it: no media session is
// active here.
package w5;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.internal.Logger;

public class CastMediaSession {
    public static final Logger logger = new Logger("RemoteMediaClient");
    public z6.SessionStateHolder sessionStateHolder;
    public MediaInfo mediaInfo;
    public MediaStatus mediaStatus;
    public long streamPosition;
    public boolean transferSupported;

    public boolean hasMediaSession() {
        return mediaInfo != null;
    }

    public boolean isTransferSupported() {
        return transferSupported;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public long getStreamPosition() {
        return streamPosition;
    }
}
