package app.support;

/**
 * Whether a feature is on and where its setting comes from.
 */
public class ConfigOptions {
    public boolean enabled;
    public String source;
}
