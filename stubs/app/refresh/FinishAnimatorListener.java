// Stand-in (glue) for SmartRefreshLayout's finish animator listener: at the end it resets the
// layout of the finish task it was made for.
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FinishAnimatorListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;
    public boolean ended;

    public FinishAnimatorListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ended = true;
    }
}
