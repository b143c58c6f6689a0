// Stand-in (glue) for the Baidu OAuth SDK's OAuth result: error code, message and the result json.
package authmodel;

public class OAuthResult extends AuthResult {
    public int errorCode;
    public String message;
    public Object json;

    public String errorMessage() {
        return message;
    }
}
