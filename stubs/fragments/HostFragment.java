// Stand-in (glue) for Glide's host fragment type.
package fragments;

public class HostFragment {
}
