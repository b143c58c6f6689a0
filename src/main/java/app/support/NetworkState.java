package app.support;

/**
 * The push connection's network state.
 */
public class NetworkState {
}
