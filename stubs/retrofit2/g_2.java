// Stand-in for Retrofit's CompletableFuture adapter future (obfuscated name g_2): it keeps the
// call and cancels it when the future is cancelled.
package retrofit2;

import java.util.concurrent.CompletableFuture;

public class g_2 extends CompletableFuture {
    public final v_2 call;

    public g_2(v_2 call) {
        this.call = call;
    }
}
