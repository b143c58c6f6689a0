// Stand-in (glue) for the NetEase one-key login carrier: its type, context and token provider.
// One-key login is not available here, so the provider reports an error.
package login;

import android.content.Context;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class Operator {
    public String type;
    public Context context;

    public interface Provider {
        void getToken(Context context, String businessId, String operatorType, QuickLoginTokenListener listener);
    }

    public Provider getProvider() {
        return (context, businessId, operatorType, listener) -> listener.onGetTokenError(operatorType, "一键登录不可用");
    }
}
