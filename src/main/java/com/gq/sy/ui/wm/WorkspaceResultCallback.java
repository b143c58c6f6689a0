/*
 * Forwards an activity result to WmWorkspaceActivity, with kind choosing between the ghostcut
 * region handler and the region picker handler.
 */
package com.gq.sy.ui.wm;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class WorkspaceResultCallback implements ActivityResultCallback {
    public final int kind;
    public final WmWorkspaceActivity activity;

    public WorkspaceResultCallback(WmWorkspaceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                this.activity.ghostcutRegionResultHandler(this.activity, (ActivityResult) result);
                return;
            default:
                // Unpacks the result code and the data Intent and passes false as the third
                // argument.
                this.activity.handleRegionPickerResult(((ActivityResult) result).getResultCode(), ((ActivityResult) result).getData(), false);
                return;
        }
    }
}
