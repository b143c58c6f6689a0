// Stand-in (glue) for the privacy dialog's confirm button: ticks the agreement box of the login
// screen it was made for and closes the dialog.
package app.dialog;

import android.content.DialogInterface;

public class DialogActionListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;
    public Runnable onConfirm;

    public DialogActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (onConfirm != null) {
            onConfirm.run();
        }
        dialog.dismiss();
    }
}
