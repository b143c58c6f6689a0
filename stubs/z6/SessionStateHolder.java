// Stand-in (glue) for Play services' task completion source of a session state.
package z6;

import com.google.android.gms.cast.SessionState;

public class SessionStateHolder {
    public final PendingResult pending = new PendingResult();

    public void setResult(SessionState state) {
        pending.setResult(state);
    }

    public void setFailure(Exception e) {
        pending.setFailure(e);
    }
}
