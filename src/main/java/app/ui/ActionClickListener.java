/*
 * Click listener whose fixed action code picks the behaviour: 0 calls j() on the owner's c_3, any
 * other value opens the system Settings screen from the owner.
 */
package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final com.baidu.oauth.sdkbqt.view.a_2 owner;

    public ActionClickListener(com.baidu.oauth.sdkbqt.view.a_2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                owner.c_3.j();
                return;
            default:
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // NEW_TASK lets Settings start in its own task, and RESET_TASK_IF_NEEDED resets
                // that task when it is brought to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                owner.startActivity(intent);
                return;
        }
    }
}
