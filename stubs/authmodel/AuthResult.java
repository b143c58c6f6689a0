// Stand-in (glue) for the Baidu OAuth SDK's result base.
package authmodel;

public class AuthResult {
}
