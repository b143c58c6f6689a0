/*
 * Deferred action that carries one int and one target object and, when run, performs the branch
 * chosen by kind. Each branch casts target to its own type, so an instance built with a mismatched
 * kind and target throws ClassCastException when run. The branches cover a status notification,
 * finishing a refresh-layout load, a connection suspension, a player buffering update, loss
 * notifications for eleven ad wrapper types, and two updates to picture-preview video holders.
 */
package app.cast;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.adapter.holder.PreviewVideoHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.internal.ApiConnection;
import app.player.VideoPlayer;
import app.player.listener.PlayerListener;
import app.preview.PreviewPageCallback;
import app.refresh.FinishAnimatorListener;
import app.refresh.FinishLoadTask;
import app.refresh.anim.SpinnerUpdateListener;
import app.refresh.state.RefreshPhase;
import app.task2.GdtBannerAd;
import app.task2.GdtDrawAd;
import app.task2.GdtExpressAd;
import app.task2.GdtFeedAd;
import app.task2.GdtFullScreenAd;
import app.task2.GdtNativeAd;
import app.task2.GdtRewardAd;
import app.task2.GdtSplashAd;
import app.task2.GdtUnifiedAd;
import app.task2.InterstitialHolder;
import app.task2.ViewPresenter;

public final class DispatchRunnable implements Runnable {

    // Selects which deferred action run() performs
    public final int kind;

    /**
     * Read differently by each branch: the status code, a signed value whose sign matters in the
     * refresh case, the argument to onSuspended, the buffering amount, the loss argument for ads,
     * or the int passed to p.b in the preview branches.
     */
    public final int value;

    /**
     * Must match the type that the chosen kind's branch casts it to.
     */
    public final Object target;

    public DispatchRunnable(Object obj, int value, int kind) {
        this.kind = kind;
        this.target = obj;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Hands value to the reader's status listener unchanged.
            case 0:
                ((ProtoReader) this.target).statusListener.onStatus(this.value);
                return;
            case 1:
                FinishLoadTask finishTask = (FinishLoadTask) this.target;
                SmartRefreshLayout smartRefreshLayout = finishTask.layout;
                SpinnerUpdateListener updateListener;
                // Only when N is set and value is negative does this fetch a listener from s0 for
                // the current b_3. If one comes back, it is fired once with a 0-to-0 animator, and
                // because it is non-null, control later goes to the immediate-reset branch.
                if (smartRefreshLayout.N && this.value < 0) {
                    updateListener = smartRefreshLayout.s0.e(smartRefreshLayout.b_3);
                    if (updateListener != null) {
                        updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                } else {
                    updateListener = null;
                }
                // Runs the finish steps either when the chosen animator ends or, if no animator is
                // chosen, directly below.
                FinishAnimatorListener finishListener = new FinishAnimatorListener(this, 0);
                SmartRefreshLayout layout = finishTask.layout;
                int spinner = layout.b_3;
                Animator animator;
                // A positive spinner always animates back to 0.
                if (spinner > 0) {
                    animator = layout.v0.c(0);
                } else if (updateListener == null && spinner != 0) {
                    if (!finishTask.holdFooter || !layout.H) {
                        animator = layout.v0.c(0);
                    } else {
                        int footerOffset = -layout.h0;
                        if (spinner < footerOffset) {
                            animator = layout.v0.c(footerOffset);
                        } else {
                            layout.m(RefreshPhase.RESET);
                            animator = null;
                        }
                    }
                } else {
                    // Reached when a listener was found or the spinner is 0. Any F0 animator is
                    // cut to zero duration, cancelled and cleared. Then v0.e(0, false) and a RESET
                    // phase follow with no animator.
                    ValueAnimator reboundAnimator = layout.F0;
                    if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        layout.F0.cancel();
                        layout.F0 = null;
                    }
                    layout.v0.e(0, false);
                    layout.v0.n(RefreshPhase.RESET);
                    animator = null;
                }
                // With a null animator, onAnimationEnd is called directly with null, so the finish
                // steps run on every path.
                if (animator != null) {
                    animator.addListener(finishListener);
                } else {
                    finishListener.onAnimationEnd(null);
                }
                return;
            case 2:
                ((ApiConnection) this.target).onSuspended(this.value);
                return;
            case 3:
                VideoPlayer player = (VideoPlayer) this.target;
                // Nothing is reported when the player has no listener.
                if (player.listener() != null) {
                    int progress = this.value;
                    // Non-positive values are reported as 0: for example, -1 becomes 0 while 40
                    // passes through.
                    if (progress > 0) {
                        player.listener().onBufferingUpdate(progress);
                    } else {
                        PlayerListener playerListener = player.listener();
                        playerListener.onBufferingUpdate(0);
                    }
                }
                return;
            // Cases 4 to 14 pass value as the second argument of sendLossNotification on each
            // wrapper's ad object, with 0 and null for the other arguments. Case 7 goes through
            // nativeView instead of gdtAd.
            case 4:
                ((GdtBannerAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 5:
                ((GdtSplashAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 6:
                ((GdtRewardAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 7:
                ((GdtNativeAd) this.target).nativeView.sendLossNotification(0, this.value, null);
                return;
            case 8:
                ((GdtFeedAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 9:
                ((GdtDrawAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 10:
                ((GdtExpressAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 11:
                ((InterstitialHolder) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 12:
                ((GdtFullScreenAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 13:
                ((GdtUnifiedAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 14:
                ((ViewPresenter) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 15:
                PictureSelectorPreviewFragment pictureSelectorPreviewFragment = ((PreviewPageCallback) this.target).fragment;
                // Acts only when f.L is set. The holder that p.b returns for value must be a
                // PreviewVideoHolder whose j() is false before i is made visible (0 is
                // View.VISIBLE).
                if (pictureSelectorPreviewFragment.f.L) {
                    BasePreviewHolder holder = pictureSelectorPreviewFragment.p.b(this.value);
                    if (holder instanceof PreviewVideoHolder) {
                        PreviewVideoHolder previewVideoHolder = (PreviewVideoHolder) holder;
                        if (!previewVideoHolder.j()) {
                            previewVideoHolder.i.setVisibility(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // The default kind takes the fragment itself as target. It calls l() on the holder
                // returned for value when that holder is a PreviewVideoHolder; other holder types
                // are ignored.
                BasePreviewHolder previewHolder = ((PictureSelectorPreviewFragment) this.target).p.b(this.value);
                if (previewHolder instanceof PreviewVideoHolder) {
                    ((PreviewVideoHolder) previewHolder).l();
                    return;
                }
                return;
        }
    }
}
