/*
 * Wraps a GDT NativeExpressADView as a mediation native ad and answers the mediation layer's
 * integer-keyed requests. call() converts the incoming ValueSet to a SparseArray and hands it to
 * applyFunction, which branches on the key: some keys render, destroy or send win and loss bid
 * notifications on the view, others return the view, the request id or the destroyed flag. When
 * deferred is set, work touching the view is handed to the main thread or a background executor
 * through ThreadUtils instead of running on the calling thread.
 */
package app.task2;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.cast.DispatchRunnable;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.gq.sy.db.ParseDaoTask;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtNativeAd extends MediationNativeAd {
    public NativeExpressADView nativeView;
    /**
     * When true, render, request-id reads and bid notifications are moved off the calling thread.
     */
    public boolean deferred;
    public NativeViewRegistry registry;
    /**
     * Volatile so a query for key 8120 sees the write made for key 8109 even when the two calls
     * come from different threads.
     */
    public volatile boolean destroyed;

    public GdtNativeAd(MediationAdLoaderBaseFunction loader, Function mapper) {
        super(loader, mapper);
    }

    /**
     * Returns null when there is no view, when the extra-info map has no request_id, or when any
     * throwable is raised while reading it; otherwise the value's toString().
     */
    public final String getRequestId() {
        try {
            if (this.nativeView != null) {
                Object request_id = this.nativeView.getExtraInfo().get("request_id");
                if (request_id != null) {
                    return request_id.toString();
                }
            }
        } catch (Throwable ignore) {

        }
        return null;
    }

    @Override
    public final Object applyFunction(int m, SparseArray sparseArray, Class returnType) {
        // Key 6081 returns the view itself; for server bidding it first copies the view's eCPM
        // into its bid eCPM.
        if (m == 6081) {
            if (isServerBidding()) {
               nativeView.setBidECPM(nativeView.getECPM());
            }
            return nativeView;
        } else if (m == 6083) {
            // Key 6083 renders the view, posting the render to the main thread when deferred; with
            // no view and no deferral nothing happens.
            if (deferred) {
                ThreadUtils.postToMainThread(new NativeAdTask(this, 0));
            } else if (nativeView != null) {
                nativeView.render();
            }
        } else if (m == 8109) {
            // Key 8109 sets destroyed before the cleanup task is posted, so a later 8120 query
            // reports true even while that task is still queued; the view is also removed from the
            // static registry map when it exists.
            this.destroyed = true;
            HashMap registeredViews = NativeViewRegistry.views;
            if (registeredViews != null) {
                registeredViews.remove(this.nativeView);
            }
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new NativeAdTask(this, 1));
        } else if (m == 8147) {
            String requestId = null;
            // Key 8147 returns the request id; in deferred mode the caller blocks for at most 500
            // ms and gets null on timeout or any error.
            if (deferred) {
                // read on the worker thread, waiting at most 500 ms
                Future<String> submit = ThreadUtils.submitTask(new ParseDaoTask(this, 2));
                try {
                    requestId = submit.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                requestId = getRequestId();
            }
            return requestId;
        } else if (m == 8135) {
            // Key 8135 answers true regardless of state.
            return true;
        } else if (m == 8120) {
            return this.destroyed;
        } else if (m == 8142) {
            // Key 8142 sends a win notification with getCpm() truncated to int, e.g. 12.9 becomes
            // 12; any Exception is swallowed so reporting cannot break the mediation call.
            if (nativeView != null) {
                try {
                    if (deferred) {
                        ThreadUtils.executeInBackground(new NativeAdTask(this, 2));

                    } else {
                        nativeView.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                }
            }

        } else if (m == 8144) {
            // Key 8144 reads the extra-info map stored under 8006 and sends a loss notification
            // only when bidding_lose_reason parses to a code other than -1.
            Map<String, Object> extraInfo = MediationValueUtil.objectValue(sparseArray.get(8006), Map.class, null);
            if (extraInfo != null) {
                if (nativeView != null) {
                    try {
                        Object object = extraInfo.get("bidding_lose_reason");
                        int loseReason = BiddingUtils.parseLoseReason(object);
                        if (loseReason != -1) {
                            if (deferred) {
                                ThreadUtils.executeInBackground(new DispatchRunnable(this, loseReason,7));
                            } else {
                                nativeView.sendLossNotification(0, loseReason, null);
                            }

                        }


                    } catch (Exception e) {
                    }
                }
            }
        }

        // Keys without a specific result fall through to the value checkClassType derives from the
        // requested return type.
        return MediationValueUtil.checkClassType(returnType);
    }

    @Override
    public final Object call(int key, ValueSet value, Class returnType) {
        return applyFunction(key, AdnAdapterValueSetBuilder.converToSparseArray(value), returnType);
    }


    @Override
    public final ValueSet values() {
        return null;
    }
}
