// Stand-in (glue) for a Cast message channel as the Cast client keeps it.
package app.castclient;

public interface ClientMarker {
}
