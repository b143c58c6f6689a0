package app.task2;

import android.view.View;
import android.view.ViewGroup;
import com.qq.e.comm.pi.IBidding;

/**
 * Shows a GDT ad's rendered view in a container; gdtAd takes the bidding notices.
 */
public class ViewPresenter {
    public IBidding gdtAd;
    public Object renderer;

    public void show(ViewGroup container) {
        if (renderer instanceof View) {
            View view = (View) renderer;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        }
    }
}
