// Stand-in (glue; kept in stubs/ so the selector stand-ins can name it): the album list's click
// handler; owner is the selector fragment.
package app.support;

public class AlbumClickHandler {
    public Object owner;
}
