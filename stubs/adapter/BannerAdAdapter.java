// Stand-in (glue) for a GroMore banner adapter: load() gives the banner view it holds (none here).
package adapter;

public class BannerAdAdapter {
    public Object view;

    public Object load() {
        return view;
    }
}
