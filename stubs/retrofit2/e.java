// Stand-in for Retrofit's call adapter as the build names it (obfuscated name e): the response
// type and the adapting step.
package retrofit2;

import java.lang.reflect.Type;

public interface e {
    Type b();

    Object f(v_2 call);
}
