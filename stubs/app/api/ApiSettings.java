// Stand-in (glue) for a Play services API client's settings.
package app.api;

public class ApiSettings {
}
