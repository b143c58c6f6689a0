// Stand-in (glue) for a JS-bridge result callback.
package bridge;

import org.json.JSONObject;

public interface ResultCallback {
    void invoke(JSONObject result);
}
