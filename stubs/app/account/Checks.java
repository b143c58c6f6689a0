// Stand-in (glue) for Play services' precondition check.
package app.account;

public class Checks {
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
