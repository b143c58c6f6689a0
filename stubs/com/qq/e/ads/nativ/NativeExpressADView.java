// Stand-in for the GDT SDK's native express ad view. No ad SDK runs here, so no view is ever
// delivered; a view made directly renders nothing.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import com.qq.e.comm.pi.IBidding;
import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int ecpm = -1;
    private int bidEcpm;

    public NativeExpressADView(Context context) {
        super(context);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }

    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
