// Stand-in (glue) for the UT device-id store: a random id made once per install and kept in the
// app's preferences (the class monitor guards cached).
package utdid;

import android.content.Context;
import identity.DeviceIdentity;
import java.util.UUID;

public class UtdidHolder {
    public static DeviceIdentity cached;

    public static DeviceIdentity load(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String id = prefs.getString("utdid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            prefs.edit().putString("utdid", id).apply();
        }
        DeviceIdentity identity = new DeviceIdentity();
        identity.utdid = id;
        return identity;
    }
}
