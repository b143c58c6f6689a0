// Stand-in (glue) for Play services' API client base. It runs built operations against the
// connected service; Play services are not on the device here, so every operation fails with
// "API unavailable".
package app.api;

import android.content.Context;
import app.tasks.PendingResult;

public abstract class ApiClient {
    public final Context context;
    public final Object api;
    public final ApiOptions options;
    public final ApiSettings settings;

    public ApiClient(Context context, Object api, ApiOptions options, ApiSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public PendingResult execute(int kind, Object operation) {
        PendingResult result = new PendingResult();
        result.setFailure(new IllegalStateException("API unavailable: " + api));
        return result;
    }
}
