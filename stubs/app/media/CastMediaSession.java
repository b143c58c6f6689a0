// Stand-in (glue) for the Cast media channel: keeps the last message received on it.
package app.media;

import app.castclient.ClientMarker;

public class CastMediaSession implements ClientMarker {
    public String lastMessage;

    public void onMessageReceived(String message) {
        lastMessage = message;
    }
}
