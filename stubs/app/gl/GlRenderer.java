// Stand-in (glue) for the video player's GL renderer type.
package app.gl;

public interface GlRenderer {
}
