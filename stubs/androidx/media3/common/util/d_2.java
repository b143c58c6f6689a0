// Stand-in for a deferred callback runnable the build names androidx.media3.common.util.d_2 (not
// part of media3): kind 10 delivers a Retrofit response, kind 11 a failure, to the callback.
package androidx.media3.common.util;

import retrofit2.Callback;
import retrofit2.Response;

public class d_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Callback callback;
    public final Object value;

    public d_2(int kind, Object owner, Callback callback, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 10) {
            callback.onResponse(null, (Response) value);
        } else {
            callback.onFailure(null, (Throwable) value);
        }
    }
}
