// Stand-in (glue) for Play services' connection callbacks.
package app.api.internal;

public interface ApiConnection {
    void onSuspended(int cause);
}
