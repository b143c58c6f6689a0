// Stand-in (glue) for a GroMore adapter loader: load() gives the ad it holds (none here).
package adapter;

public class AdapterLoader {
    public Object ad;

    public Object load() {
        return ad;
    }
}
