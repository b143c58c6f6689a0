// Stand-in for the GDT SDK's lite ad base. No ad SDK runs here: showAD shows nothing.
package com.qq.e.ads;

import android.app.Activity;
import com.qq.e.comm.pi.IBidding;

public class LiteAbstractAD implements IBidding {
    private int ecpm = -1;
    private int bidEcpm;

    public int getECPM() {
        return ecpm;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    public void showAD(Activity activity) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
