// Stand-in (glue) for Play services' connection-failure listener.
package app.api;

public interface ConnectionFailureListener {
}
