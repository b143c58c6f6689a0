// Stand-in for SmartRefreshLayout (obfuscated member names as the glue reads them): spinner
// offset b_3, footer height h0, flags N/H, the kernel v0 that moves the spinner and the rebound
// animator F0.
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;
import app.refresh.anim.SpinnerUpdateListener;
import app.refresh.state.RefreshPhase;

public class SmartRefreshLayout extends FrameLayout {
    public boolean N;
    public boolean H;
    public int b_3;
    public int h0;
    public ValueAnimator F0;
    public RefreshPhase state = RefreshPhase.RESET;
    public final Footer s0 = new Footer();
    public final Kernel v0 = new Kernel();

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public void m(RefreshPhase phase) {
        state = phase;
    }

    public class Footer {
        // The listener that snaps the footer when the spinner is below it (none without a footer)
        public SpinnerUpdateListener e(int spinner) {
            return null;
        }
    }

    public class Kernel {
        public ValueAnimator c(int target) {
            if (b_3 == target) {
                return null;
            }
            ValueAnimator animator = ValueAnimator.ofInt(b_3, target);
            animator.addUpdateListener(a -> b_3 = (Integer) a.getAnimatedValue());
            animator.start();
            return animator;
        }

        public void e(int spinner, boolean animate) {
            b_3 = spinner;
        }

        public void n(RefreshPhase phase) {
            state = phase;
        }
    }
}
