package app.cast;

import app.ui.ClickDispatcher;
import ks.adapter.FeedAdWrapper;

/**
 * A deferred action: kind 13 closes the Baidu authorization page of a ClickDispatcher; kind 21
 * starts a Kuaishou feed ad wrapper.
 */
public final class ActionRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public ActionRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                ((com.baidu.oauth.sdkbqt.view.a_2) ((ClickDispatcher) owner).arg1).c_3.j();
                return;
            default:
                ((FeedAdWrapper) owner).start();
        }
    }
}
