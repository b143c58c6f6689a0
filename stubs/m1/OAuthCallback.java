// Stand-in (glue) for a Baidu OAuth JS-bridge action handler.
package m1;

import app.support.SdkHelper;

public interface OAuthCallback {
    String handle(SdkHelper request);
}
