/*
 * Receives feed ad load results from the KS SDK and turns the first non-null KsFeedAd into a
 * FeedAdWrapper. The wrapper is either posted via AppHelper.post or started directly, depending on
 * the load context, while errors and empty lists reach the load callback as failures.
 */
package ks.adapter;

import app.cast.ActionRunnable;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.Iterator;
import java.util.List;

public final class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    public final AdLoadContext loadContext;

    public FeedAdLoadListener(AdLoadContext loadContext) {
        this.loadContext = loadContext;
    }

    @Override
    public final void onError(int i, String s) {
        loadContext.callback.notifyAdFailed(i, s);
    }

    @Override
    public final void onFeedAdLoad(List adList) {
        AdLoadContext owner = loadContext;
        // Only the first non-null ad is wrapped and later ones are ignored; a list holding only
        // nulls returns without any callback.
        if (adList != null && !adList.isEmpty()) {
            Iterator it = adList.iterator();
            KsFeedAd ksFeedAd = null;
            while (it.hasNext()) {
                ksFeedAd = (KsFeedAd) it.next();
                if (ksFeedAd != null) {
                    FeedAdWrapper feedAdWrapper = new FeedAdWrapper(owner, ksFeedAd, owner.context, owner.slot);
                    // With runOnMain set, the wrapper is posted inside ActionRunnable with code 21
                    // instead of being started inline.
                    if (owner.runOnMain) {
                        AppHelper.post(new ActionRunnable(feedAdWrapper, 21));
                    } else {
                        feedAdWrapper.start();
                    }
                    return;
                }
            }
        } else {
            owner.callback.notifyAdFailed(80001, "load成功，list为空");
        }
    }
}
