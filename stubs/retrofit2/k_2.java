// Stand-in for Retrofit's executor callback call (obfuscated name k_2): a is the executor the
// callbacks run on.
package retrofit2;

import java.util.concurrent.Executor;

public class k_2 {
    public final Executor a;

    public k_2(Executor a) {
        this.a = a;
    }
}
