// Stand-in (glue) for Play services' sign-in constants.
package app.account;

public class SignInConstants {
    public static int value = 1;
}
