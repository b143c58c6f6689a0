// Stand-in (glue) for the GSY video player as the buffering callback sees it.
package app.player;

import app.player.listener.PlayerListener;

public class VideoPlayer {
    public PlayerListener listener;

    public PlayerListener listener() {
        return listener;
    }
}
