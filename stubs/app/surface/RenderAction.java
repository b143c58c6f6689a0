// Stand-in (glue) for the video player's render-action marker.
package app.surface;

public interface RenderAction {
}
