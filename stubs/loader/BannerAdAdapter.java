// Stand-in (glue): a marker interface.
package loader;

public interface BannerAdAdapter {
}
