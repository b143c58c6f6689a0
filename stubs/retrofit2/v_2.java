// Stand-in for Retrofit's call as the call adapter sees it (obfuscated name v_2): a(cb) enqueues.
package retrofit2;

public interface v_2 {
    void a(Callback callback);
}
