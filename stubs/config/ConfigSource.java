// Stand-in (glue) for an SDK config reader.
package config;

public interface ConfigSource {
    String getString(String path, String defaultValue);
}
