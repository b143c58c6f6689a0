package app.support;

/**
 * Whether tiny data waits for upload.
 */
public class TinyDataFlags {
    public static boolean pending;
}
