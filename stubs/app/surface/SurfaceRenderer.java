// Stand-in (glue) for the video player's surface renderer type.
package app.surface;

public interface SurfaceRenderer {
}
