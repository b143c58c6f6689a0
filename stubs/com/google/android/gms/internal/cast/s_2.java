// Stand-in for the Cast session transfer manager (obfuscated name s_2): its transfer callbacks,
// the media session, transfer type e, the pending completer g, the timeout on handler c.
package com.google.android.gms.internal.cast;

import android.os.Handler;
import android.os.Looper;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.android.gms.cast.internal.Logger;
import java.util.HashSet;
import java.util.Set;

public class s_2 {
    public static final Logger i = new Logger("SessionTransferMgr");

    public final Set<k1_2> b = new HashSet<>();
    public w5.CastMediaSession session;
    public int e;
    public CallbackToFutureAdapter.Completer g;
    public Object h;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final q_2 d = new q_2(this);

    public w5.CastMediaSession a() {
        return session;
    }
}
