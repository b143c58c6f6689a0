/*
 * Runs one of several unrelated jobs chosen by taskType, with the four Object fields reinterpreted
 * per type and cast inside run(). Type 0 loads a native ad, type 1 handles a push data message,
 * type 2 prepares a Cast route transfer and leaves a future's completer pending, type 3 answers a
 * WebView JS prompt by dispatching a JSON action to a registered OAuth handler, type 4 initializes
 * an ad SDK, and any other type writes one string into SharedPreferences. Each typed constructor
 * fixes taskType, while the generic one relies on the caller passing matching types.
 */
package ks.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JsPromptResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.mediarouter.media.MediaRouter;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.internal.cast.b2_2;
import com.google.android.gms.internal.cast.c2_2;
import com.google.android.gms.internal.cast.h5_2;
import com.google.android.gms.internal.cast.k1_2;
import com.google.android.gms.internal.cast.l1_2;
import com.google.android.gms.internal.cast.m1_2;
import com.google.android.gms.internal.cast.n1_2;
import com.google.android.gms.internal.cast.v4;
import com.google.android.gms.internal.cast.x1_2;
import com.google.android.gms.internal.cast.zzbb;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.statis.StatisticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cast.EmptyResult;
import app.cast.LogUtil;
import push.callback.CallBackResultProcessor;
import g1.OAuthHolder;
import g5.MainExecutor;
import g6.Checks;
import m1.OAuthCallback;
import o6.ErrorReporter;
import app.task2.GdtSdkInitializer;
import w5.CastMediaSession;
import z6.PendingResult;
import z6.ResultCallback;
import z6.ResultCallbackWrapper;
import z6.SessionStateHolder;
import z6.TaskExecutors;
import app.support.SdkHelper;
import app.support.SdkTaskHandler;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); values other than 0 to 4 fall through to the SharedPreferences
     * write.
     */
    public final int taskType;
    /**
     * Its class depends on taskType: native ad helper, result processor, completer, OAuth holder,
     * initializer or SdkTaskHandler.
     */
    public final Object target;
    public final Object context;
    public final Object payload;
    public final Object extra;

    /**
     * The arguments must match the casts run() applies for taskType, or run() fails with
     * ClassCastException; e.g. type 0 needs a KsNativeAdHelper, a Context, a
     * MediationAdSlotValueSet and a KsNativeLoader.
     */
    public DispatchTask(int taskType, Object target, Object context, Object payload, Object extra) {
        this.taskType = taskType;
        this.target = target;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * In this push-message variant the processor is only touched on the revoke path, while the
     * callback service in extra receives every other command.
     */
    public DispatchTask(CallBackResultProcessor target, DataMessage payload, Context context, IDataMessageCallBackService extra) {
        this.taskType = 1;
        this.target = target;
        this.payload = payload;
        this.context = context;

        this.extra = extra;
    }

    @Override
    public final void run() {
        com.google.android.gms.internal.cast.s_2 transferManager;
        SharedPreferences.Editor edit;
        switch (this.taskType) {
            case 0:
                // The application context derived from context is used for both the load and the
                // report that follows it.
                Context applicationContext = ((Context) this.context).getApplicationContext();
                ((KsNativeAdHelper) this.target).load(applicationContext, (MediationAdSlotValueSet) this.payload, (KsNativeLoader) this.extra);
                AppHelper.report(DispatchTask.class.getName(), ((Context) this.context).getApplicationContext());
                return;
            case 1:
                DataMessage dataMessage = (DataMessage) this.payload;
                int msgCommand = dataMessage.getMsgCommand();
                Context context = (Context) this.context;
                // Command 1 is the revoke case: the notification is cancelled by its notify id and
                // a statistics event is recorded. Every other command is handed to the callback
                // service unchanged.
                if (msgCommand == 1) {
                    ((CallBackResultProcessor) this.target).getClass();
                    // A null context ends the revoke path before any cancel or statistics call.
                    if (context == null) {
                        LogUtil.log("context is null");
                        return;
                    }
                    LogUtil.log("Receive revokeMessage  extra : " + dataMessage.getStatisticsExtra() + "notifyId :" + dataMessage.getNotifyID() + "messageId : " + dataMessage.getTaskID());
                    ((NotificationManager) context.getSystemService("notification")).cancel(dataMessage.getNotifyID());
                    // The statistics call takes a map from event id to messages; here a
                    // single-entry map holds this one message under its own event id.
                    HashMap hashMap = new HashMap();
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(dataMessage);
                    hashMap.put(dataMessage.getEventId(), arrayList);
                    StatisticUtils.statisticEvent(context, hashMap);
                    return;
                }
                ((IDataMessageCallBackService) this.extra).processMessage(context, dataMessage);
                return;
            case 2:
                // context holds the transfer request, payload the route being left and extra the
                // destination route; completer resolves the future the caller waits on.
                zzbb transferRequest = (zzbb) this.context;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                transferManager = transferRequest.a;
                transferManager.getClass();
                // The emptiness test is made on a copy of the callback set, and the loop below
                // iterates another copy, so changes to the set during notification do not disturb
                // either.
                if (new HashSet(transferManager.b).isEmpty()) {
                    com.google.android.gms.internal.cast.s_2.i.debug("No need to prepare transfer without any callback");
                    completer.set(null);
                    return;
                } else if (((MediaRouter.RouteInfo) this.payload).getPlaybackType() != 1) {
                    com.google.android.gms.internal.cast.s_2.i.debug("No need to prepare transfer when transferring from local");
                    completer.set(null);
                    return;
                } else {
                    CastMediaSession mediaSession = transferManager.a();
                    if (mediaSession != null && mediaSession.hasMediaSession()) {
                        com.google.android.gms.internal.cast.s_2.i.debug("Prepare route transfer for changing endpoint");
                        MediaRouter.RouteInfo routeInfo = (MediaRouter.RouteInfo) this.extra;
                        // The transfer type comes from the destination: a local route (playback
                        // type 0) gives 1, a remote route whose extras yield no CastDevice gives
                        // 3, and one that yields a device gives 2.
                        if (routeInfo.getPlaybackType() == 0) {
                            v4.a(n1_2.CAST_TRANSFER_TO_LOCAL_USED);
                            transferManager.e = 1;
                        } else {
                            if (CastDevice.b(routeInfo.getExtras()) == null) {
                                transferManager.e = 3;
                            } else {
                                transferManager.e = 2;
                            }
                        }
                        // The completer is stored rather than set, so the future stays open after
                        // run() returns and is left to code holding transferManager.
                        transferManager.g = completer;
                        com.google.android.gms.internal.cast.s_2.i.debug("notify transferring with type = %d", Integer.valueOf(transferManager.e));
                        HashSet<k1_2> hashSet = new HashSet(transferManager.b);

                        // Each callback's analytics object gets its flag j set. It then receives
                        // an event built from its session info with the transfer type written in,
                        // submitted with the value 230.
                        for (k1_2 transferCallback : hashSet) {
                            int transferType = transferManager.e;
                            transferCallback.getClass();
                            l1_2.k.debug("onTransferring with type = %d", Integer.valueOf(transferType));
                            l1_2 analytics = transferCallback.a;
                            analytics.j = true;
                            analytics.c();
                            m1_2 sessionInfo = analytics.g;
                            b2_2 eventBuilder = analytics.b_3.b(sessionInfo);
                            h5_2 builder = x1_2.m(eventBuilder.e());
                            builder.d();
                            x1_2.v((x1_2) builder.b, transferType);
                            eventBuilder.f((x1_2) builder.b());
                            c2_2 event = (c2_2) eventBuilder.b();
                            analytics.a.b(event, 230);
                        }
                        transferManager.h = null;
                        Checks.checkMainThread("Must be called from the main thread.");
                        PendingResult pendingResult;
                        // Without transfer support the result is a PendingResult already failed
                        // with EmptyResult, so the callback and timeout wiring below serves both
                        // paths.
                        if (mediaSession.isTransferSupported()) {
                            mediaSession.sessionStateHolder = new SessionStateHolder();
                            CastMediaSession.logger.debug("create SessionState with cached mediaInfo and mediaStatus", new Object[0]);
                            MediaInfo mediaInfo = mediaSession.getMediaInfo();
                            MediaStatus mediaStatus = mediaSession.getMediaStatus();
                            SessionState sessionState = null;
                            // A SessionState is built only when both cached media info and media
                            // status exist; otherwise the holder is failed with EmptyResult.
                            if (!(mediaInfo == null || mediaStatus == null)) {
                                long streamPosition = mediaSession.getStreamPosition();
                                double playbackRate = mediaStatus.d;
                                // The playback rate must lie in 0.5 to 2.0 inclusive. A cached
                                // rate of 1.0 passes, while 2.5 throws IllegalArgumentException
                                // out of run() before any callback or timeout is registered.
                                if (Double.compare(playbackRate, 2.0) > 0 || Double.compare(playbackRate, 0.5) < 0) {
                                    throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
                                }
                                // The request reuses the cached media info and status values,
                                // together with Boolean.TRUE and the stream position read just
                                // above.
                                MediaLoadRequestData mediaLoadRequestData = new MediaLoadRequestData(mediaInfo, mediaStatus.v, Boolean.TRUE, streamPosition, playbackRate, mediaStatus.k, mediaStatus.o, null, null, null, null, 0L);
                                sessionState = new SessionState(mediaLoadRequestData, null);
                            }
                            if (sessionState != null) {
                                mediaSession.sessionStateHolder.setResult(sessionState);
                            } else {
                                mediaSession.sessionStateHolder.setFailure(new EmptyResult());
                            }
                            pendingResult = mediaSession.sessionStateHolder.pending;
                        } else {
                            EmptyResult emptyResult = new EmptyResult();
                            pendingResult = new PendingResult();
                            pendingResult.setFailure(emptyResult);
                        }
                        // Two r_2 instances are registered on the same result: one through
                        // addCallback, and one wrapped for the main-thread executor and appended
                        // to callbacks directly, after which flush is called.
                        pendingResult.addCallback(new com.google.android.gms.internal.cast.r_2(transferManager));
                        com.google.android.gms.internal.cast.r_2 transferResultCallback = new com.google.android.gms.internal.cast.r_2(transferManager);
                        MainExecutor mainExecutor = TaskExecutors.MAIN_THREAD;
                        ResultCallbackWrapper callbackWrapper = new ResultCallbackWrapper(mainExecutor, (ResultCallback) transferResultCallback);
                        pendingResult.callbacks.add(callbackWrapper);
                        pendingResult.flush();
                        Handler handler = transferManager.c;
                        Checks.checkNotNull(handler);
                        com.google.android.gms.internal.cast.q_2 timeoutTask = transferManager.d;
                        Checks.checkNotNull(timeoutTask);
                        // Posts transferManager.d to run 10000 ms (10 s) later, after both the
                        // handler and the task pass through checkNotNull.
                        handler.postDelayed(timeoutTask, 10000);
                        return;
                    }
                    com.google.android.gms.internal.cast.s_2.i.debug("No need to prepare transfer when there is no media session");
                    completer.set(null);
                    return;
                }
            case 3:
                // context carries the prompt message as JSON. For example,
                // {"action":{"name":"x","params":["a","b","c"]}} gives primary "x" and secondary
                // ["a","b","c"], with every param stored as a string.
                String message = (String) this.context;
                SdkHelper sdkHelper = null;
                if (!TextUtils.isEmpty(message)) {
                    try {
                        JSONObject json = new JSONObject(message.toString());
                        SdkHelper parsedHelper = new SdkHelper(6);
                        parsedHelper.secondary = new ArrayList();
                        JSONObject action = json.optJSONObject("action");
                        if (action != null) {
                            parsedHelper.primary = action.optString("name");
                            JSONArray params = action.optJSONArray("params");
                            if (params != null) {
                                for (int index = 0; index < params.length(); index++) {
                                    ((ArrayList) parsedHelper.secondary).add(params.optString(index));
                                }
                            }
                        }
                        JSONObject callback = json.optJSONObject("callback");
                        if (callback != null) {
                            callback.optString("name");
                        }
                        sdkHelper = parsedHelper;
                    } catch (JSONException e) {
                        // On malformed JSON the error is reported and sdkHelper stays null, so the
                        // prompt is cancelled below.
                        ErrorReporter.report(e);
                    }
                }
                JsPromptResult payload = (JsPromptResult) this.payload;
                if (sdkHelper != null) {
                    String actionName = (String) sdkHelper.primary;

                    // For oauth_sso_hash the prompt result is stored on the auth object, and the
                    // confirm step below is skipped.
                    if ("oauth_sso_hash".equals(actionName)) {
                        ((com.baidu.oauth.sdkbqt.auth.i_2) ((OAuthHolder) this.target).auth).p = payload;
                    }
                    // Handlers are looked up by action name in the auth object's map a. The
                    // handler's return value goes into extra[0], which serves as a one-slot output
                    // array.
                    if (!TextUtils.isEmpty(actionName) && ((com.baidu.oauth.sdkbqt.auth.i_2) ((OAuthHolder) this.target).auth).a.get(actionName) != null) {
                        ((String[]) this.extra)[0] = ((OAuthCallback) ((com.baidu.oauth.sdkbqt.auth.i_2) ((OAuthHolder) this.target).auth).a.get(actionName)).handle(sdkHelper);
                    }

                    // A third param equal to prompt_on_cancel cancels the prompt even after a
                    // handler ran. E.g. params ["a","b","prompt_on_cancel"] cancel, while
                    // ["a","b"] confirm with extra[0], which keeps its prior value when no handler
                    // matched.
                    if (((ArrayList) sdkHelper.secondary).size() > 2 && "prompt_on_cancel".equals(((ArrayList) sdkHelper.secondary).get(2))) {
                        payload.cancel();
                    } else if (!"oauth_sso_hash".equals(actionName)) {
                        payload.confirm(((String[]) this.extra)[0]);
                    }
                    return;
                }
                // An empty message or a parse failure leaves sdkHelper null, so the prompt is
                // cancelled.
                payload.cancel();
                return;
            case 4:
                ((GdtSdkInitializer)this.target).init((Context)this.context, (GdtAdapterConfiguration) this.payload, (MediationInitConfig)this.extra);
                return;
            default:
                // Mode 4 is Context.MODE_MULTI_PROCESS; the file name comes from context, the key
                // from payload and the value from extra.
                SharedPreferences prefs = ((Context)((SdkTaskHandler) this.target).ref).getSharedPreferences((String) this.context, 4);
                edit = prefs.edit();
                edit.putString((String) this.payload, (String) this.extra);
                // commit() writes synchronously on the current thread, and its success flag is
                // ignored.
                edit.commit();
                return;
        }
    }
    /**
     * The routes are stored as payload (the route being left) and extra (the destination),
     * matching how case 2 reads them.
     */
    public DispatchTask(zzbb context, MediaRouter.RouteInfo routeInfo, MediaRouter.RouteInfo extra, CallbackToFutureAdapter.Completer target) {
        this.taskType = 2;
        this.context = context;
        this.payload = routeInfo;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Stores the given value under key td_key in the preferences file named by the fixed context
     * string, using the handler's ref as the Context.
     */
    public DispatchTask(SdkTaskHandler SdkTaskHandler, String td_key) {
        this.taskType = 5;
        this.target = SdkTaskHandler;
        this.context = "mipush";
        this.payload = "td_key";
        this.extra = td_key;
    }
}
