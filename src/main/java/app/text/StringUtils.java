/*
 * Provides a 31-multiplier polynomial string hash and a null-or-empty test.
 */
package app.text;

import java.util.regex.Pattern;

public abstract class StringUtils {
    public static final int EMPTY_HASH;

    static {
        EMPTY_HASH = 0;
        Pattern.compile("([\t\r\n])+");
    }

    /**
     * Computes h = 31*h + c over each char with int overflow wrapping; "ab" gives 31*97+98 = 3105,
     * an empty string gives 0, and null throws NullPointerException.
     */
    public static int computeHash(String string) {
        int hash = 0;
        if (string.length() > 0) {
            for (char c : string.toCharArray()) {
                hash = 31 * hash + c;
            }
        }
        return hash;
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() <= 0;
    }
}
