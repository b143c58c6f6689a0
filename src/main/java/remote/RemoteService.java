package remote;

/**
 * Marker for a remote service reached through a binder proxy.
 */
public interface RemoteService {
}
