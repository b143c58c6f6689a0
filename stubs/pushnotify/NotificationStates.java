// Stand-in (glue) for the Xiaomi push notification-state query: whether the app may post
// notifications (2 = enabled, 3 = disabled), from the system's notification manager.
package pushnotify;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationStates {
    public static Context appContext;

    public static int query(Context context, String packageName, boolean current) {
        appContext = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || !context.getPackageName().equals(packageName)) {
            return 0;
        }
        return manager.areNotificationsEnabled() ? 2 : 3;
    }
}
