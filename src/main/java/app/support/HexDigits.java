/*
 * Uppercase hexadecimal digit table, indexed by nibble value 0 to 15.
 */
package app.support;

public abstract class HexDigits {

    public static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

}
