// Stand-in (glue) for Play services' sign-in coordinator: its connection, scopes and client.
package app.signin;

import java.util.Set;

public class SignInCallback {
    public static class Client {
        public boolean connected = true;

        public void disconnect() {
            connected = false;
        }
    }

    public ConnectionTask connectionTask;
    public Set scopes;
    public final Client client = new Client();
}
