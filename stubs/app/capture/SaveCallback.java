// Stand-in (glue) for the video player's frame-save callback.
package app.capture;

public interface SaveCallback {
}
