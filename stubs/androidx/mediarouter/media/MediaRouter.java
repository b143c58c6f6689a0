// Stand-in for AndroidX MediaRouter (the library is not in the build): a route's playback type
// (0 local, 1 remote) and extras.
package androidx.mediarouter.media;

import android.os.Bundle;

public class MediaRouter {
    public static class RouteInfo {
        public int playbackType;
        public final Bundle extras = new Bundle();

        public int getPlaybackType() {
            return playbackType;
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
