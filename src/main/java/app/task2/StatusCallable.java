/*
 * Computes a loader status when submitted: kind 0 yields 2 if the loader's ad exists and is valid
 * and 4 otherwise, while any other kind delegates to checkValid().
 */
package app.task2;

import java.util.concurrent.Callable;

public final class StatusCallable implements Callable {
    public final int kind;
    public final NativeLoader source;

    public StatusCallable(NativeLoader source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        NativeLoader loader = this.source;
        switch (this.kind) {
            case 0:
                return loader.ad != null && loader.ad.isValid() ? 2 : 4;
            default:
                return loader.checkValid();
        }
    }
}
