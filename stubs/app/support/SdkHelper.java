// Stand-in (glue; kept in stubs/ so the string-helper stand-in can name it): one node of a
// value chain, with a name (primary), parameters (secondary), the next node and a value.
package app.support;

public class SdkHelper {
    public final int kind;
    public Object primary;
    public Object secondary;
    public Object next;
    public Object value;

    public SdkHelper(int kind) {
        this.kind = kind;
    }
}
