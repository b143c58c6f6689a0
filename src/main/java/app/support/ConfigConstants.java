/*
 * Holds the source name "default" as a shared constant.
 */
package app.support;

public class ConfigConstants {
    public static final String DEFAULT_SOURCE = "default";
}
