package app.task2;

import com.qq.e.comm.pi.IBidding;

/**
 * A GDT ad bridged to GroMore; gdtAd is the SDK ad that bidding notices go to.
 */
public class GdtRewardAd {
    public IBidding gdtAd;
}
