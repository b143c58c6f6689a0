// Stand-in (glue) for Glide's request-manager tree node.
package fragments;

public interface FragmentNode {
}
