// Stand-in (glue) for the push SDK's default notification channel.
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public class ChannelFactory {
    public static NotificationChannel create(String name) {
        return new NotificationChannel("Heytap PUSH", name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
