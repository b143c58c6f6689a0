// Stand-in (glue) for Retrofit's CompletableFuture callback: completes the future from the
// response (the body on success, an HttpException otherwise) or the failure.
package callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class TaskCallback implements Callback {
    public final retrofit2.g_2 future;
    public final int kind;

    public TaskCallback(retrofit2.g_2 future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            future.complete(response.body());
        } else {
            future.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        future.completeExceptionally(t);
    }
}
