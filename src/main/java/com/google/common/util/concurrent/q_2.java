/*
 * Packs one of many small jobs into a single Runnable. The int mode chosen at construction picks a
 * branch in run, and the two Object fields carry that branch's operands, whose types differ from
 * mode to mode. Mode 0 delivers a finished future's outcome to a callback, and mode 1 folds a cast
 * device status into manager state and notifies its listener. The other modes forward to routers,
 * latches, handlers, notification setup and perf-upload code. The constructors differ in which
 * field each argument lands in, so callers must match the order a branch reads. Mode 14, set by
 * the no-argument constructor, and any unlisted mode fall through to the upload default.
 */
package com.google.common.util.concurrent;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ConditionVariable;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.mediarouter.media.MediaRouteSelector;

import com.baidu.oauth.sdkbqt.auth.i_2;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.heytap.mcssdk.R$string;
import com.qq.e.ads.LiteAbstractAD;
import com.xiaomi.push.service.k0_2;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import adwrap.LiteAdHolder;
import ads.bridge.AdapterHolder;
import ads.bridge.PooledMessage;
import bridge.PostDispatcher;
import app.cast.CastLogger;
import app.cast.CastManager;
import app.cast.StringUtils;
import channels.ChannelFactory;
import executors.TaskDefaults;
import failureaccess.FailureAccessFuture;
import futures.FutureValues;
import keys.PerfKeys;
import launch.ActivityHandler;
import locking.LockedHolder;
import logging.DebugLogger;
import perf.UploadManager;
import perf.UploadRunnable;
import perfdata.PerfItem;
import prefs.Preferences;
import queue.PendingQueue;
import request.ExecutableRequest;
import request.RequestCallback;
import session.RequestException;
import session.RequestKey;
import session.RequestSet;
import session.SessionHandle;
import state.ToastState;
import support.EventUploader;
import support.JobScheduler;
import support.PerfUploader;
import support.PreferenceStore;
import app.support.SdkHelper;
import support.SettingsStore;
import tasks.PendingResult;
import tasks.ResultCallbackWrapper;
import tasks.SuccessListener;
import toast.ToastController;
import upload.UploadTask;
import work.Worker;

/**
 * Runnable whose behaviour is selected by the mode passed at construction.
 */
public final class q_2 implements Runnable {
    /**
     * Branch selector for run; besides run, only toString looks at it, and only mode 0 changes its
     * output.
     */
    public final int a;
    /**
     * First operand, for example the callback in mode 0 or the device status in mode 1.
     */
    public Object c_3;
    /**
     * Second operand, for example the future in mode 0 or the cast manager in mode 1.
     */
    public Object b_3;

    /**
     * Leaves both operands null, so run takes the default branch, skips the task, records no time
     * and only logs.
     */
    public q_2() {
        this.a = 14;
    }

    /**
     * The boolean is not stored; obj goes to c_3 and obj2 to b_3, the reverse of the (Object,
     * Object, int) constructor.
     */
    public q_2(int i, Object obj, boolean z, Object obj2) {
        this.a = i;
        this.c_3 = obj;
        this.b_3 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts the operands to the types it expects, so a mode paired with the wrong
        // operands fails with ClassCastException.
        switch (this.a) {
            case 0: {
                Future future = (Future) this.b_3;
                FutureCallback callback = (FutureCallback) this.c_3;
                // Fast path: a failure the future already reports is passed on without retrieving
                // the value.
                if (future instanceof FailureAccessFuture) {
                    Throwable failure = ((FailureAccessFuture) future).tryInternalFastPathGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    // Only retrieval is inside the try, so only retrieval errors become failures;
                    // the callback's own onSuccess runs after it, outside the try.
                    result = FutureValues.getValue(future);
                } catch (ExecutionException e) {
                    // Unwraps the ExecutionException so the callback sees the task's own exception
                    // rather than the wrapper.
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(result);
                return;
            }
            case 1: {
                CastManager castManager = (CastManager) this.b_3;
                zzab zzabVar = (zzab) this.c_3;
                ApplicationMetadata applicationMetadata = zzabVar.d;
                com.google.android.gms.internal.cast.z_2 listener = castManager.listener;
                // A change in application metadata stores the new value and hands it to the
                // listener.
                if (!StringUtils.equal(applicationMetadata, castManager.applicationMetadata)) {
                    castManager.applicationMetadata = applicationMetadata;
                    listener.e(applicationMetadata);
                }
                boolean volumeChanged;
                double volume = zzabVar.a;
                // NaN readings are ignored, and differences up to 1e-7 count as equal: stored 0.5
                // and incoming 0.50000001 differ by 1e-8, so the volume is left unchanged.
                if (!Double.isNaN(volume) && Math.abs(volume - castManager.volume) > 1.0E-7d) {
                    castManager.volume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = castManager.muted;
                boolean newMuted = zzabVar.b_3;
                // A mute flip also counts as a volume change, so a single m() call covers both.
                if (newMuted != muted) {
                    castManager.muted = newMuted;
                    volumeChanged = true;
                }
                Double.isNaN(zzabVar.g);
                Object[] logArgs = {Boolean.valueOf(volumeChanged), Boolean.valueOf(castManager.firstDeviceStatusUpdate)};
                CastLogger castLogger = CastManager.LOGGER;
                castLogger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", logArgs);
                // While firstDeviceStatusUpdate is set the listener is notified even when nothing
                // changed, so it receives an initial snapshot.
                if (listener != null && (volumeChanged || castManager.firstDeviceStatusUpdate)) {
                    listener.m();
                }
                boolean activeInputChanged;
                int activeInput = castManager.activeInputState;
                int newActiveInput = zzabVar.c;
                if (newActiveInput != activeInput) {
                    castManager.activeInputState = newActiveInput;
                    activeInputChanged = true;
                } else {
                    activeInputChanged = false;
                }
                castLogger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(activeInputChanged), Boolean.valueOf(castManager.firstDeviceStatusUpdate));
                if (listener != null && (activeInputChanged || castManager.firstDeviceStatusUpdate)) {
                    listener.a(castManager.activeInputState);
                }
                boolean standbyChanged;
                int standbyState = castManager.standbyState;
                int newStandbyState = zzabVar.e;
                if (newStandbyState != standbyState) {
                    castManager.standbyState = newStandbyState;
                    standbyChanged = true;
                } else {
                    standbyChanged = false;
                }
                castLogger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyChanged), Boolean.valueOf(castManager.firstDeviceStatusUpdate));
                if (listener != null && (standbyChanged || castManager.firstDeviceStatusUpdate)) {
                    listener.k(castManager.standbyState);
                }
                zzav currentState = castManager.deviceState;
                zzav newState = zzabVar.f;
                // The device state is replaced without any listener call.
                if (!StringUtils.equal(currentState, newState)) {
                    castManager.deviceState = newState;
                }
                // Cleared only after all three checks, so the forced notifications all happen on
                // the same first update and none on later ones.
                castManager.firstDeviceStatusUpdate = false;
                return;
            }
            case 2: {
                com.google.android.gms.internal.cast.p_2 castRouter = (com.google.android.gms.internal.cast.p_2) this.b_3;
                castRouter.r((MediaRouteSelector) this.c_3);
                return;
            }
            case 3: {
                ConditionVariable conditionVariable = (ConditionVariable) this.c_3;
                // open sits in finally so a thread waiting on the condition variable is released
                // even if the runnable throws.
                try {
                    ((Runnable) this.b_3).run();
                    return;
                } finally {
                    conditionVariable.open();
                }
            }
            case 4: {
                LockedHolder lockedHolder = (LockedHolder) this.c_3;
                // The work and the countdown happen only while the holder is set, checked under
                // its lock; with a null holder the latch is not counted down.
                synchronized (lockedHolder.lock) {
                    AdapterHolder adapterHolder = (AdapterHolder) lockedHolder.holder;
                    if (adapterHolder != null) {
                        ((Worker) this.b_3).perform();
                        ((CountDownLatch) adapterHolder.delegate).countDown();
                    }
                }
                return;
            }
            case 5: {
                i_2 authView = (i_2) this.c_3;
                // Acts only while loading is below 100: it sends message 1 carrying b_3 to the
                // view's handler and drops any other pending posts of this runnable.
                if (authView.getProgress() < 100) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = (String) this.b_3;
                    authView.k.sendMessage(message);
                    authView.k.removeCallbacks(this);
                    return;
                }
                return;
            }
            case 6: {
                // Each run consumes one queued message; the queue made by the dispatcher
                // constructor starts empty, so a message must be added before every run or it
                // throws.
                PooledMessage pendingMessage = ((PendingQueue) this.b_3).poll();
                if (pendingMessage == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((PostDispatcher) this.c_3).dispatch(pendingMessage);
                return;
            }
            case 7: {
                // Shows the toast with the application context rather than the given one, then
                // remembers the text in ToastState.lastMessage.
                ToastController.getInstance();
                Context applicationContext = ((Context) this.b_3).getApplicationContext();
                String text = (String) this.c_3;
                Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show();
                ToastState.lastMessage = text;
                return;
            }
            case 8: {
                LiteAdHolder adHolder = (LiteAdHolder) this.c_3;
                if (adHolder.ad != null) {
                    // For server bidding, the ad's own eCPM is set as its bid before it is shown.
                    if (adHolder.config.isServerBidding()) {
                        LiteAbstractAD liteAbstractAD = adHolder.ad;
                        liteAbstractAD.setBidECPM(liteAbstractAD.getECPM());
                    }
                    adHolder.ad.showAD((Activity) this.b_3);
                    return;
                }
                return;
            }
            case 9:
                ((ActivityHandler) this.c_3).handle((Activity) this.b_3);
                return;
            case 10: {
                PreferenceStore preferenceStore = Preferences.store;
                SharedPreferences preferences = preferenceStore.getPreferences();
                // Runs until the flag is stored as true; a missing preferences object also lets it
                // run.
                if (preferences == null || !preferences.getBoolean("hasDefaultChannelCreated", false)) {
                    Context context = (Context) this.b_3;
                    String channelName = context.getString(R$string.system_default_channel);
                    // An empty resource string falls back to a fixed name.
                    if (TextUtils.isEmpty(channelName)) {
                        channelName = "System Default Channel";
                    }
                    boolean created = false;
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(ChannelFactory.create(channelName));
                        created = true;
                    }
                    SharedPreferences updatedPreferences = preferenceStore.getPreferences();
                    // The flag records whether the channel was actually created, so a missing
                    // NotificationManager stores false and the next run tries again; commit writes
                    // synchronously.
                    if (updatedPreferences != null) {
                        updatedPreferences.edit().putBoolean("hasDefaultChannelCreated", created).commit();
                    }
                }
                return;
            }
            case 11: {
                UploadManager uploadManager = (UploadManager) this.c_3;
                PerfUploader perfUploader = uploadManager.perfUploader;
                if (perfUploader != null) {
                    PerfItem item = (PerfItem) this.b_3;
                    // Items are cached on two levels, first by category#key and then by
                    // PerfKeys.keyOf. A repeat merges into the new item: cached count 2 and total
                    // 30 plus new count 1 and total 5 store count 3 and total 35.
                    if (item instanceof PerfItem && perfUploader.cache != null) {
                        String groupKey = item.category + "#" + item.key;
                        String itemKey = PerfKeys.keyOf(item);
                        HashMap hashMap = (HashMap) perfUploader.cache.get(groupKey);
                        HashMap group = hashMap == null ? new HashMap() : hashMap;
                        PerfItem existing = (PerfItem) group.get(itemKey);
                        if (existing != null) {
                            item.count += existing.count;
                            item.total += existing.total;
                        }
                        group.put(itemKey, item);
                        perfUploader.cache.put(groupKey, group);
                    }
                    // At ten or more pending items the batch is flushed at once and the scheduled
                    // job under that id is removed; otherwise an upload is scheduled after
                    // uploadInterval.
                    if (uploadManager.pendingCount() >= 10) {
                        uploadManager.flush();
                        JobScheduler.getInstance(uploadManager.context).remove("100889");
                    } else {
                        JobScheduler.getInstance(uploadManager.context).schedule(new UploadRunnable(uploadManager, 1), UploadManager.uploadInterval);
                    }
                }
                return;
            }
            case 12: {
                ExecutableRequest request = (ExecutableRequest) this.b_3;
                // Verification runs before any lock is taken; the locks are then acquired request
                // first, session handle second.
                request.verifier.check();
                synchronized (request.lock) {
                    SessionHandle sessionHandle = (SessionHandle) this.c_3;
                    synchronized (sessionHandle) {
                        RequestSet requestSet = sessionHandle.callbacks;
                        RequestCallback callback = (RequestCallback) this.b_3;
                        // Delivery happens only if the callback, paired with the default executor,
                        // is still in the session's set; the match relies on RequestKey equality.
                        RequestKey requestKey = new RequestKey(callback, TaskDefaults.defaultExecutor);
                        if (requestSet.entries.contains(requestKey)) {
                            try {
                                ((ExecutableRequest) callback).deliverResult(sessionHandle.resource, 5);
                            } catch (Throwable th) {
                                // Any failure during delivery is rethrown wrapped in
                                // RequestException.
                                throw new RequestException(th);
                            }
                        }
                        // Reached whether or not the callback was still registered.
                        sessionHandle.release();
                    }
                }
                return;
            }
            case 13: {
                ResultCallbackWrapper resultCallbackWrapper = (ResultCallbackWrapper) this.c_3;
                PendingResult pendingResult = (PendingResult) this.b_3;
                synchronized (resultCallbackWrapper.lock) {
                    SuccessListener successListener = (SuccessListener) resultCallbackWrapper.listener;
                    // A null listener means nothing is delivered; the result is read while the
                    // wrapper's lock is held.
                    if (successListener != null) {
                        successListener.onSuccess(pendingResult.getResult());
                    }
                }
                return;
            }
            default:
                // Exceptions from the task or the settings store are logged here rather than
                // propagated.
                try {
                    UploadTask uploadTask = (UploadTask) this.b_3;
                    if (uploadTask != null) {
                        uploadTask.execute();
                    }
                    DebugLogger.info("begin read and send perf / event");
                    Context context = (Context) this.c_3;
                    UploadTask task = (UploadTask) this.b_3;
                    // Only event and perf uploaders record a last-upload time, each under its own
                    // key; other tasks, null included, record none.
                    if (task instanceof EventUploader) {
                        SettingsStore.getInstance(context).putLong("event_last_upload_time", System.currentTimeMillis());
                        return;
                    } else if (!(task instanceof PerfUploader)) {
                        return;
                    } else {
                        SettingsStore.getInstance(context).putLong("perf_last_upload_time", System.currentTimeMillis());
                        return;
                    }
                } catch (Exception e) {
                    DebugLogger.error(e);
                    return;
                }
        }
    }

    /**
     * Mode 0 appends a linked entry holding the callback to the helper's chain and returns the
     * helper's text; other modes use Object's default.
     */
    @Override
    public final String toString() {
        String result;
        switch (this.a) {
            case 0:
                k0_2 stringHelper = new k0_2(q_2.class.getSimpleName());
                SdkHelper sdkHelper = new SdkHelper(1);
                ((SdkHelper) stringHelper.d).next = sdkHelper;
                stringHelper.d = sdkHelper;
                sdkHelper.value = (FutureCallback) this.c_3;
                return stringHelper.toString();
            default:
                result = super.toString();
                break;
        }
        return result;
    }

    /**
     * Here obj goes to b_3 and obj2 to c_3.
     */
    public q_2(Object obj, Object obj2, int i) {
        this.a = i;
        this.b_3 = obj;
        this.c_3 = obj2;
    }

    /**
     * b_3 stays null, so the message sent in mode 5 carries a null object.
     */
    public q_2(i_2 authView) {
        this.a = 5;
        this.c_3 = authView;
    }

    /**
     * Creates its own empty queue in b_3; see mode 6 for the one-message-per-run rule.
     */
    public q_2(PostDispatcher dispatcher) {
        this.a = 6;
        this.c_3 = dispatcher;
        this.b_3 = new PendingQueue();
    }
}
