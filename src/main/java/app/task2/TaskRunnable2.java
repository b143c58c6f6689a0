/*
 * Packs many unrelated deferred callbacks into one Runnable so they can be handed to executors and
 * handlers: kind picks a branch in run(), and owner and payload are cast to the types that branch
 * expects. Branches load a native ad, route push command results to registered callbacks, upload a
 * data report, finish a sign-in, run a Callable into a result holder, check installed packages,
 * report a collector failure, initialize the GDT SDK, forward cast status changes, pass adapter
 * and preview callbacks on, queue monitor data, deliver a pending result, or read an OAID service
 * binder. The casts are unchecked, so a kind paired with the wrong object types fails with
 * ClassCastException only when run() executes.
 */
package app.task2;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;

import app.account.AccountAccessor;
import app.account.Checks;
import app.account.RemoteAccountAccessor;
import app.account.SignInConstants;
import app.api.ServiceBroker;
import app.binding.ServiceHolder;
import app.cast.CastLogger;
import app.cast.LogUtil;
import app.cast.StringUtils;
import app.castclient.CastClient;
import app.castclient.CastClientHolder;
import app.codec.StringDecryptor;
import app.collect.Collector;
import app.errors.ErrorReporter;
import app.listener.AdCallbackHandler;
import app.monitor.MonitorHolder;
import app.pending.PendingResult;
import app.pending.ResultCallbackWrapper;
import app.pending.ResultListener;
import app.push.PushSdkHolder;
import app.push.PushService;
import app.pushmodel.PushMessage;
import app.report.ReportUploader;
import app.result.ResultHolder;
import app.schedule.MonitorTask;
import app.settings.AdSettingsCache;
import app.settings.AppChecker;
import app.signin.ConnectionTask;
import app.signin.SignInCallback;
import app.support.ByteUtils;
import app.support.DataItem;
import app.support.OaidClient;
import ks.adapter.ActivityAdapter;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.magical.MagicalView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable2 implements Runnable {

    public final int kind;
    public final Object payload;
    public final Object owner;

    // flag is accepted but not stored
    public TaskRunnable2(int kind, Object payload, boolean flag, Object owner) {

        this.kind = kind;
        this.payload = payload;
        this.owner = owner;

    }

    /**
     * Argument order differs from the other constructor: owner comes first and kind last.
     */
    public TaskRunnable2(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Reads and calls the listener while holding the wrapper's lock, so code synchronizing on the
     * same lock cannot replace or clear it mid-delivery; with no listener the result is dropped.
     */
    private void dispatchResult() {
        synchronized (((ResultCallbackWrapper) this.owner).lock) {
            ResultListener listener = (ResultListener) ((ResultCallbackWrapper) this.owner).listener;
            if (listener != null) {
                listener.onResult((PendingResult) this.payload);
            }

        }
    }

    @Override
    public void run() {
        switch(this.kind) {
            // Loads with the payload context on the running thread, then records a sample under
            // this class name.
            case 0:
                NativeLoader loader = (NativeLoader)this.owner;
                Context loaderContext = (Context)this.payload;
                loader.load(loaderContext);
                ThreadUtils.recordGdtSample(TaskRunnable2.class.getName(), loaderContext);
                return;
            case 1:
                PushService pushService = PushSdkHolder.instance;
                // getClass() throws NullPointerException for a null owner before any message
                // handling starts.
                this.owner.getClass();
                // A null message, a missing push service or a missing main callback each end the
                // branch after a log line, so no callback fires.
                if (this.payload == null) {
                    LogUtil.log("message is null , please check param of parseCommandMessage(2)");
                } else {
                    if (pushService == null) {
                        LogUtil.log("pushService is null , please check param of parseCommandMessage(2)");
                        return;
                    }

                    ICallBackResultService callBackresultService = pushService.pushCallback;
                    if (callBackresultService == null) {
                        LogUtil.log("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
                        return;
                    }

                    PushMessage message = (PushMessage)this.payload;
                    int MessageType = message.type;
                    int switchState;
                    // The message type selects exactly one callback; the listed but unhandled
                    // types and any unknown type return without calling anything.
                    switch(MessageType) {
                        case 12290:
                            callBackresultService.onUnRegister(message.resultCode, message.extra1, message.extra2);
                            return;
                        case 12291:
                        case 12292:
                        case 12293:
                        case 12294:
                        case 12295:
                        case 12296:
                        case 12297:
                        case 12299:
                        case 12300:
                        case 12301:
                        case 12302:
                        case 12303:
                        case 12304:
                        case 12305:
                        case 12307:
                        case 12308:
                        case 12310:
                        case 12311:
                        case 12312:
                        case 12313:
                        case 12314:
                        case 12315:
                        default:
                            return;
                        case 12298:
                            callBackresultService.onSetPushTime(message.resultCode, message.value);
                            return;
                        case 12306:
                            // Status values go through StringDecryptor.decrypt before reaching the
                            // callback, unlike the push-time value above, which is passed
                            // unchanged.
                            callBackresultService.onGetPushStatus(message.resultCode, StringDecryptor.decrypt(message.value));
                            return;
                        case 12309:
                            callBackresultService.onGetNotificationStatus(message.resultCode, StringDecryptor.decrypt(message.value));
                            return;
                        case 12316:
                        case 12317:
                            // Both types go to the set-notification callback, which is optional
                            // and skipped when not registered.
                            ISetAppNotificationCallBackService iSetAppNotificationCallBackService = pushService.setNotificationCallback;
                            if (iSetAppNotificationCallBackService != null) {
                                iSetAppNotificationCallBackService.onSetAppNotificationSwitch(message.resultCode);
                            }
                            return;
                        case 12318:
                            // A value that does not parse as an integer leaves the switch state at
                            // 0, e.g. "1" gives 1 while "" or null gives 0.
                            switchState = 0;

                            try {
                                switchState = Integer.parseInt(message.value);
                            } catch (Exception parseError) {
                            }

                            IGetAppNotificationCallBackService iGetAppNotificationCallBackService = pushService.getNotificationCallback;
                            if (iGetAppNotificationCallBackService != null) {
                                iGetAppNotificationCallBackService.onGetAppNotificationSwitch(message.resultCode, switchState);
                            }
                            return;
                        case 12287:
                            callBackresultService.onError(message.resultCode, message.value, message.extra1, message.extra2);
                            return;
                        case 12289:
                            // The registration id is stored only when resultCode is 0, yet
                            // onRegister is called for failed registrations too.
                            if (message.resultCode == 0) {
                                pushService.registrationId = message.value;
                            }

                            callBackresultService.onRegister(message.resultCode, message.value, message.extra1, message.extra2);
                    }
                }

                return;
            case 2:
                // The outcome lands in a static field; any throwable replaces it with a failed
                // DataReportResult whose resultCode holds a prefixed stack trace, so readers of
                // lastResult never see the previous upload's result after a failure.
                try {
                    ReportUploader.lastResult = ((DataReportService)((ReportUploader) this.owner).service).reportData((DataReportRequest)this.payload);
                } catch (Throwable e2) {
                    ReportUploader.lastResult = new DataReportResult();
                    ReportUploader.lastResult.success = false;
                    StringWriter sw = new StringWriter();
                    e2.printStackTrace(new PrintWriter(sw));
                    ReportUploader.lastResult.resultCode = "static data rpc upload error, " + sw.toString();
                    sw = new StringWriter();
                    e2.printStackTrace(new PrintWriter(sw));
                    sw.toString();
                }

                return;
            case 3:
                zak zak = (zak)this.payload;
                // Sign-in counts as successful only when zak.b_3.b_3 equals 0; otherwise zak.b_3
                // is reported to the connection task as the failure. Every path through this
                // branch ends with client.disconnect().
                boolean b = zak.b_3.b_3 == 0;
                SignInCallback signInCallback = (SignInCallback)this.owner;
                ConnectionResult connectionResult2;
                if (b) {
                    zav auth = zak.c;
                    Checks.check(auth);
                    connectionResult2 = auth.c;
                    // Even after a successful sign-in, a nonzero code in the account-resolution
                    // result is logged with wtf and treated as failure.
                    if (connectionResult2.b_3 != 0) {
                        String resultText = String.valueOf(connectionResult2);
                        Exception failure = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), failure);
                        signInCallback.connectionTask.onFailure(connectionResult2);
                        signInCallback.client.disconnect();
                        return;
                    }

                    ConnectionTask connectionTask = signInCallback.connectionTask;
                    IBinder binder = auth.b_3;
                    AccountAccessor accountAccessor;
                    // A null binder gives no accessor; a binder whose local interface is already
                    // an AccountAccessor is used directly; any other binder is wrapped in a
                    // RemoteAccountAccessor proxy for the IAccountAccessor descriptor.
                    if (binder == null) {
                        accountAccessor = null;
                    } else {
                        int constant = SignInConstants.value;
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof AccountAccessor) {
                            accountAccessor = (AccountAccessor)localInterface;
                        } else {
                            accountAccessor = new RemoteAccountAccessor(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                        }
                    }

                    connectionTask.getClass();
                    // Accessor and scopes are stored on the task whether or not it is connected;
                    // the broker is notified only when it already is.
                    if (accountAccessor != null) {
                        Set scopes = signInCallback.scopes;
                        if (scopes != null) {
                            connectionTask.accountAccessor = accountAccessor;
                            connectionTask.scopes = scopes;
                            if (connectionTask.connected) {
                                ((ServiceBroker)connectionTask.broker).notifyConnected(accountAccessor, scopes);
                            }

                            signInCallback.client.disconnect();
                            return;
                        }
                    }

                    // A missing accessor or missing scopes is reported as a new
                    // ConnectionResult(4) failure.
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    connectionTask.onFailure(new ConnectionResult(4));
                    signInCallback.client.disconnect();
                    return;
                } else {
                    connectionResult2 = zak.b_3;
                    signInCallback.connectionTask.onFailure(connectionResult2);
                    signInCallback.client.disconnect();
                    return;
                }
            case 4:
                // Runs the Callable on this thread and routes its value to onSuccess, or any
                // Exception it throws to onError.
                ResultHolder resultHolder = (ResultHolder)this.payload;

                try {
                    resultHolder.onSuccess(((Callable)this.owner).call());
                } catch (Exception callError) {
                    resultHolder.onError(callError);
                }

                return;
            case 5:
                String packageName = (String)this.owner;
                // A given package name that is not installed ends the branch; an empty name skips
                // this check.
                if (!TextUtils.isEmpty(packageName) && !AppChecker.isInstalled((Context)this.payload, packageName)) {
                    return;
                }

                // Up to four times, reads the first cached value and stops as soon as it is empty
                // or names a package that is not installed.
                for(int attempt = 0; attempt < 4; ++attempt) {
                    Context context = (Context)this.payload;
                    String packageName2 = null;
                    // Locking the AdSettingsCache class serializes this read with any other block
                    // locking that class; a read error is reported and leaves the name null, which
                    // ends the loop.
                    synchronized(AdSettingsCache.class) {
                        if (context != null) {
                            AdCallbackHandler cache = AdSettingsCache.getCache(context);
                            if (!((LinkedHashMap)cache.target).isEmpty()) {
                                try {
                                    packageName2 = (String)((Map.Entry)((LinkedHashMap)cache.target).entrySet().iterator().next()).getValue();
                                } catch (Throwable readError) {
                                    ErrorReporter.report(readError);
                                }
                            }
                        }
                    }

                    if (TextUtils.isEmpty(packageName2)) {
                        return;
                    }

                    if (!AppChecker.isInstalled((Context)this.payload, packageName2)) {
                        return;
                    }
                }

                return;
            case 6:
                Collector collector = (Collector)this.owner;
                collector.getClass();
                // The payload is the failure being reported; after logging it the collector is
                // finished regardless of the error.
                Log.e("ThreadUtils", "onFail: ", (Throwable)this.payload);
                collector.finish();
                return;
            case 7:
                ((GdtSdkInitializer) this.owner).initialize((MediationInitConfig)this.payload);
                return;
            case 8:
                String lastStatus = ((zza)this.owner).a;
                CastClientHolder castClientHolder = (CastClientHolder)this.payload;
                CastClient castClient = castClientHolder.client;
                CastLogger logger = CastClient.LOGGER;

                boolean changed;
                // The status counts as changed when StringUtils.isEqual finds it differs from the
                // cached lastStatus, and the cache is updated in that case.
                if (!StringUtils.isEqual(lastStatus, castClient.lastStatus)) {
                    castClient.lastStatus = lastStatus;
                    changed = true;
                } else {
                    changed = false;
                }

                Object[] logArgs = new Object[]{changed, castClient.firstStatusUpdate};
                CastClient.LOGGER.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", logArgs);
                com.google.android.gms.internal.cast.z_2 statusController = castClient.statusController;
                // g() runs on a change or on the first update, e.g. an unchanged status still
                // triggers it once while firstStatusUpdate is true; clearing the flag afterwards
                // means later identical statuses trigger nothing.
                if (statusController != null && (changed || castClient.firstStatusUpdate)) {
                    statusController.g();
                }

                castClient.firstStatusUpdate = false;
                return;
            case 9:
                ((ActivityAdapter)this.owner).onActivityReady((Activity)this.payload);
                return;
            case 10:
                MagicalView magicalView = ((PictureSelectorPreviewFragment)this.owner).n;
                int[] coords = (int[])this.payload;
                // The payload array must hold at least two ints; indices 0 and 1 are passed to k
                // in that order.
                int first = coords[0];
                int second = coords[1];
                magicalView.k(first, second);
                return;
            case 11:
                MonitorHolder monitorHolder = (MonitorHolder)this.owner;
                ((ArrayList) monitorHolder.userInput).add((DataItem)this.payload);
                if (monitorHolder.output == null) {
                    monitorHolder.output = ((ScheduledThreadPoolExecutor) monitorHolder.executor).scheduleAtFixedRate((MonitorTask) monitorHolder.env,
                            1000L, 1000L, TimeUnit.MILLISECONDS);
                    return;
                } else {
                    return;
                }
            case 12:
                this.dispatchResult();
                return;
            default:
                // Every kind above 12 or below 0 lands here and treats payload as a service
                // binder; if parsing throws, the assignment is skipped and the previous result
                // stays.
                try {
                    ((OaidClient)((ServiceHolder)this.owner).client).result = ByteUtils.parseBinder((IBinder)this.payload);
                    ByteUtils.release((IBinder)this.payload);
                } catch (Exception bindError) {
                } finally {
                    // unbind and wake the threads waiting on the lock
                    OaidClient oaidClient = (OaidClient)((ServiceHolder)this.owner).client;
                    // Unbind errors are ignored so the state update and wake-up still happen;
                    // state is written before notifyAll, so a waiter that rechecks it after waking
                    // sees the new value.
                    ServiceHolder connection = (ServiceHolder) oaidClient.connection;
                    if (connection != null) {
                        try {
                            oaidClient.context.unbindService(connection);
                        } catch (Exception unbindError) {
                        }
                    }

                    oaidClient.state = 2;
                    synchronized(oaidClient.lock) {
                        try {
                            oaidClient.lock.notifyAll();
                        } catch (Exception notifyError) {
                        }
                    }

                }

        }
    }
}
