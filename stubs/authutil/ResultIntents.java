// Stand-in (glue) for the Baidu OAuth SDK's result intents.
package authutil;

import android.content.Intent;

public class ResultIntents {
    public static Intent failure(int code, String message) {
        return new Intent().putExtra("extra_oauth_error_code", code).putExtra("extra_oauth_error_msg", message);
    }
}
