/*
 * Binder-side callback for the cast service: it registers under the IBundleCallback interface
 * descriptor and, when the service delivers a bundle, passes it to the TaskCompletion it was built
 * with, which finishes the caller's pending task.
 */
package app.cast;

import android.os.Bundle;

import app.tasks.TaskCompletion;

public final class BundleCallback extends BinderStub {

    /**
     * The pending task's completion. It is completed once on each onBundle call.
     */
    public final TaskCompletion completion;

    public final int kind;

    public BundleCallback(int kind, TaskCompletion completion) {
        super("com.google.android.gms.cast.internal.IBundleCallback", 0);
        this.kind = kind;
        this.completion = completion;
    }

    // Every kind completes the pending task with the received bundle
    @Override
    public final void onBundle(Bundle bundle) {
        switch (this.kind) {
            case 0:
                this.completion.complete(bundle);
                return;
            case 1:
                this.completion.complete(bundle);
                return;
            default:
                this.completion.complete(bundle);
                return;
        }
    }
}
