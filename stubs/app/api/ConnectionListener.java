// Stand-in (glue) for Play services' connection callbacks.
package app.api;

public interface ConnectionListener {
}
