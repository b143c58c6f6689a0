// Stand-in (glue) for the Cast status-code handler.
package castsession;

public class CastStatusHandler {
}
