// Stand-in (glue) for a GroMore native ad wrapper: load() gives the native ad it holds.
package adapter;

public class NativeAdWrapper {
    public Object ad;

    public Object load() {
        return ad;
    }
}
