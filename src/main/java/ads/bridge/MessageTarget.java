package ads.bridge;

/**
 * Whatever a pooled message is addressed to.
 */
public interface MessageTarget {
}
