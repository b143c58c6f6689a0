// Stand-in (glue) for the Cast seek-bar controller: its bars, the seekable range and the session.
package castui;

import castmedia.CastMediaSession;
import castmedia.SeekRange;
import java.util.ArrayList;
import java.util.Collection;

public class SeekController {
    public final Collection seekBars = new ArrayList();
    public SeekRange seekRange = new SeekRange();
    public CastMediaSession session;

    public CastMediaSession getSession() {
        return session;
    }
}
