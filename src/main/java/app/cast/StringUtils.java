/*
 * Equality helpers where two nulls are equal and null never equals non-null; isEqual only
 * delegates to isSameString.
 */
package app.cast;

/**
 * Null-safe equality.
 */
public class StringUtils {
    public static boolean isSameString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(String a, String b) {
        return isSameString(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
