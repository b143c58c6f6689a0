// Stand-in (glue) for the GSY video player's buffering listener.
package app.player.listener;

public interface PlayerListener {
    void onBufferingUpdate(int percent);
}
