// Stand-in (glue) for the GroMore Kuaishou adapter.
package adapter;

public class KsAdapter {
}
