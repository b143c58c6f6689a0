// Stand-in (glue) for the Baidu OAuth JS-bridge holder: auth is the OAuth client.
package g1;

public class OAuthHolder {
    public Object auth;
}
