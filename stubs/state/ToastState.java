// Stand-in (glue) for the toast helper's last message.
package state;

public class ToastState {
    public static String lastMessage;
}
