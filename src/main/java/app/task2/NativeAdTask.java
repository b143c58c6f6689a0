package app.task2;

/**
 * Deferred work of a GdtNativeAd: 0 renders its view (main thread), 1 destroys it after the ad
 * was marked destroyed, 2 sends the win notice at the ad's cpm.
 */
public final class NativeAdTask implements Runnable {
    public final GdtNativeAd ad;
    public final int kind;

    public NativeAdTask(GdtNativeAd ad, int kind) {
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (ad.nativeView == null) {
            return;
        }
        switch (kind) {
            case 0:
                ad.nativeView.render();
                return;
            case 1:
                ad.nativeView.destroy();
                ad.nativeView = null;
                return;
            default:
                ad.nativeView.sendWinNotification((int) ad.getCpm());
        }
    }
}
