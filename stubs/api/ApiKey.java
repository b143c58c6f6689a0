// Stand-in (glue) for Play services' API key.
package api;

public class ApiKey {
}
