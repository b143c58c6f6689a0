// Stand-in (glue) for Play services' client settings.
package app.settings;

public class ClientConfig {
}
