// Stand-in (glue) for the Baidu OAuth SDK's result listener.
package authflow;

import authmodel.AuthResult;

public interface AuthListener {
    void onSuccess(AuthResult result);

    void onFailure(AuthResult result);
}
