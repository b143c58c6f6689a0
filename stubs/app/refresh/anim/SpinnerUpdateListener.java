// Stand-in (glue) for SmartRefreshLayout's spinner update listener: moves the spinner to the
// animated value.
package app.refresh.anim;

import android.animation.ValueAnimator;

public class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public int spinner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        spinner = value instanceof Integer ? (Integer) value : 0;
    }
}
