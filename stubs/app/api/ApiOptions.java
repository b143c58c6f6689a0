// Stand-in (glue) for a Play services API's options.
package app.api;

public class ApiOptions {
}
