// Stand-in (glue) for the toast helper.
package toast;

public class ToastController {
    private static final ToastController INSTANCE = new ToastController();

    public static ToastController getInstance() {
        return INSTANCE;
    }
}
