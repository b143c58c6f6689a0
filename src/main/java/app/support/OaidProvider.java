package app.support;

/**
 * A device OAID source.
 */
public interface OaidProvider {
    boolean isSupported();

    String getOaid();
}
