// Stand-in (glue) for the one-key login privacy state.
package app.privacy;

public class PrivacyState {
    public boolean agreed;
}
