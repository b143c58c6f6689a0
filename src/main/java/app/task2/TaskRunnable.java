/*
 * Runs one of fifteen unrelated jobs, chosen by the integer kind, and casts the two untyped fields
 * payload and target to whatever that job needs. Kinds 0 to 13 each have their own case, and any
 * other value runs the default branch, which uploads stored tiny data. Kind 2 and the default
 * branch use the same in-process monitor and the same tiny_data.lock file lock. Kind 2 writes a
 * single item while holding them, and the default branch holds them only while it moves the data
 * file aside. It then reads that file as length-prefixed encrypted records and uploads them in
 * batches.
 */
package app.task2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.common.ConnectionResult;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.luck.picture.lib.PictureSelectorFragment;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.xiaomi.push.service.a2_2;
import com.xiaomi.push.service.c2_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import account.AccountAccessor;
import ads.bridge.AdapterHolder;
import api.ApiKey;
import api.ApiManager;
import api.ClientCallback;
import api.ConnectionTask;
import app.cast.CastLogger;
import app.cast.CastManager;
import app.cast.StringUtils;
import app.support.AbstractMessage;
import app.support.ByteUtils;
import app.support.DataEvent;
import app.support.DataItem;
import app.support.Dispatcher;
import app.support.IoUtils;
import app.support.PushUtils;
import app.support.TinyDataFlags;
import client.ServiceBroker;
import collect.Collector;
import defaults.TaskDefaults;
import ks.adapter.InterstitialController;
import locking.LockedHolder;
import logging.DebugLogger;
import request.ExecutableRequest;
import request.Request2;
import session.RequestException;
import session.RequestKey;
import session.RequestSet;
import session.SessionHandle;
import work.Worker;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). The no-argument constructor sets 14, which has no case of its
     * own and so reaches the default upload branch.
     */
    public final int kind;
    /**
     * The meaning of payload and target depends on kind. If the pair does not match the types that
     * branch casts to, run() throws ClassCastException.
     */
    public Object payload;
    public Object target;

    /**
     * Leaves payload and target null. They must be set to a Context and to the uploader passed to
     * PushUtils before run(), because the default branch calls getFilesDir on payload.
     */
    public TaskRunnable() {
        this.kind = 14;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((InterstitialHolder) this.target).init((Context) this.payload);
                ThreadUtils.recordGdtSample(TaskRunnable.class.getName(), (Context) this.payload);
                return;
            case 1:
                zza update = (zza) this.target;
                CastManager castManager = (CastManager) this.payload;
                String str = update.a;
                CastLogger castLogger = CastManager.logger;
                // The change test compares the new status with the stored one. For example, a
                // stored "A" and an incoming "A" give hasChanged false, so the stored value is
                // kept.
                boolean hasChanged = !StringUtils.isSameString(str, castManager.applicationStatus);
                if (hasChanged) {
                    castManager.applicationStatus = str;
                }
                CastManager.logger.log("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(hasChanged), Boolean.valueOf(castManager.firstStatusUpdate));
                com.google.android.gms.internal.cast.z_2 castClient = castManager.castApi;
                // g() is called only when the client exists and either the status changed or this
                // is the first update. So a first update whose status did not change still reaches
                // the client.
                if (!(castClient == null || (!hasChanged && !castManager.firstStatusUpdate))) {
                    castClient.g();
                }
                // Cleared after the first pass, so later updates that do not change the status
                // skip the client call.
                castManager.firstStatusUpdate = false;
                return;
            case 2:
                // The monitor serializes threads of this process, since a second FileLock on the
                // same file in one JVM throws OverlappingFileLockException. The file lock then
                // coordinates with other processes.
                synchronized (c2_2.c) {
                    FileLock fileLock = null;
                    RandomAccessFile randomAccessFile = null;
                    try {
                        File lockFile = new File(((Context) this.payload).getFilesDir(), "tiny_data.lock");
                        IoUtils.ensureFileExists(lockFile);
                        randomAccessFile = new RandomAccessFile(lockFile, "rw");
                        // lock() blocks until the exclusive lock is granted.
                        fileLock = randomAccessFile.getChannel().lock();
                        c2_2.l((Context) this.payload, (DataItem) this.target);
                        // There is no finally block, so the lock release and close are repeated on
                        // the success path and in both catch branches.
                        if (fileLock != null && fileLock.isValid()) {
                            try {
                                fileLock.release();
                            } catch (IOException e) {
                                DebugLogger.logThrowable(e);
                            }
                        }
                        IoUtils.closeQuietly(randomAccessFile);
                    } catch (Exception e2) {
                        DebugLogger.logThrowable(e2);
                        if (fileLock != null && fileLock.isValid()) {
                            try {
                                fileLock.release();
                            } catch (IOException e3) {
                                DebugLogger.logThrowable(e3);
                            }
                        }
                        IoUtils.closeQuietly(randomAccessFile);
                    } catch (Throwable th) {
                        if (fileLock != null && fileLock.isValid()) {
                            try {
                                fileLock.release();
                            } catch (IOException e4) {
                                DebugLogger.logThrowable(e4);
                            }
                        }
                        IoUtils.closeQuietly(randomAccessFile);
                        throw th;
                    }
                }
                return;
            case 3:
                ConnectionTask connectionTask = (ConnectionTask) this.target;
                ConnectionResult connectionResult = (ConnectionResult) this.payload;
                // Looks up the callback registered for this task's key. If none is registered
                // there is nobody to notify, and the result is dropped.
                ClientCallback clientCallback = (ClientCallback) ((ApiManager) connectionTask.manager).clientMap.get((ApiKey) connectionTask.key);
                if (clientCallback == null) {
                    return;
                }
                // Any nonzero code counts as failure and is passed to the callback unchanged.
                if (!(connectionResult.b_3 == 0)) {
                    clientCallback.notifyFailure(connectionResult, null);
                    return;
                }
                connectionTask.connecting = true;
                ServiceBroker serviceBroker = (ServiceBroker) connectionTask.broker;
                // If the broker is already connected, it reconnects with the task's accessor and
                // scopes, but only when an accessor exists. Otherwise it connects with no accessor
                // and the broker's own required scopes.
                if (serviceBroker.isConnected()) {
                    if (connectionTask.connecting) {
                        AccountAccessor accountAccessor = (AccountAccessor) connectionTask.accessor;
                        if (accountAccessor != null) {
                            serviceBroker.connect(accountAccessor, (Set) connectionTask.scopes);
                            return;
                        }
                        return;
                    }
                    return;
                }
                try {
                    serviceBroker.connect(null, serviceBroker.requiredScopes());
                    return;
                } catch (SecurityException e5) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e5);
                    serviceBroker.fail("Failed to get service from broker.");
                    clientCallback.notifyFailure(new ConnectionResult(10), null);
                    return;
                }
            case 4:
                LockedHolder lockedHolder = (LockedHolder) this.target;
                // The work runs and the latch is counted down only while the holder is non-null,
                // all under the holder's lock. A thread waiting on the latch is released only
                // after doWork returns.
                synchronized (lockedHolder.lock) {
                    AdapterHolder adapterHolder = (AdapterHolder) lockedHolder.holder;
                    if (adapterHolder != null) {
                        ((Worker) this.payload).doWork();
                        ((CountDownLatch) adapterHolder.delegate).countDown();
                    }
                }
                return;
            case 5:
                com.baidu.oauth.sdkbqt.auth.i_2 authClient = (com.baidu.oauth.sdkbqt.auth.i_2) this.target;
                // Skipped entirely when authClient.f is true.
                if (!authClient.f) {
                    com.baidu.oauth.sdkbqt.auth.i_2.i(authClient, (String) this.payload);
                    return;
                }
                return;
            case 6:
                Object obj = this.payload;
                Collector collector = (Collector) this.target;
                // Each added object is flushed at once rather than batched.
                collector.add(obj);
                collector.flush();
                return;
            case 7:
                UnifiedInterstitialAD unifiedInterstitialAD = ((InterstitialHolder) this.target).ad;
                // Does nothing when no ad object is present.
                if (unifiedInterstitialAD != null) {
                    unifiedInterstitialAD.showFullScreenAD((Activity) this.payload);
                    return;
                }
                return;
            case 8:
                ViewGroup viewGroup = (ViewGroup) this.payload;
                ViewPresenter viewPresenter = (ViewPresenter) this.target;
                // A container without a parent, whose context is an Activity, is attached to the
                // activity's content view at alpha 0 while show() runs. It is then removed and
                // made opaque again. A container that already has a parent, or has a non-Activity
                // context, is shown where it is.
                if (viewPresenter.renderer != null && viewGroup != null) {
                    viewGroup.removeAllViews();
                    Context context = viewGroup.getContext();
                    ViewGroup viewGroup2 = (!(context instanceof Activity) || viewGroup.getParent() != null) ? null : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
                    if (viewGroup2 != null) {
                        viewGroup.setAlpha(0.0f);
                        viewGroup2.addView(viewGroup);
                    }
                    viewPresenter.show(viewGroup);
                    if (viewGroup2 != null) {
                        viewGroup2.removeView(viewGroup);
                        viewGroup.setAlpha(1.0f);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                InterstitialController interstitialController = (InterstitialController) this.target;
                if (interstitialController.ad != null) {
                    // Sound is enabled exactly when the controller is not muted.
                    KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().videoSoundEnable(!interstitialController.isMuted()).build();
                    interstitialController.ad.showInterstitialAd((Activity) this.payload, build);
                    return;
                }
                return;
            case 10:
                ((PictureSelectorFragment) this.target).K((ArrayList) this.payload);
                return;
            case 11:
                // A failure to start the service is logged as a warning and is not propagated.
                try {
                    ((Context) this.payload).startService((Intent) this.target);
                    return;
                } catch (Exception e6) {
                    DebugLogger.logWarning(e6.getMessage());
                    return;
                }
            case 12:
                // The dispatcher is started before any lock is taken. The locks are then taken in
                // the order request lock, then session handle, and any other code that holds both
                // must use the same order to avoid deadlock.
                ExecutableRequest executableRequest = (ExecutableRequest) ((Request2) this.payload);
                executableRequest.dispatcher.start();
                synchronized (executableRequest.lock) {
                    synchronized (((SessionHandle) this.target)) {
                        SessionHandle sessionHandle = (SessionHandle) this.target;
                        RequestSet requestSet = sessionHandle.requests;
                        // Executes only if the request is still registered in the session, keyed
                        // with the default value. A request that was already removed just releases
                        // the handle.
                        if (requestSet.entries.contains(new RequestKey((Request2) this.payload, TaskDefaults.defaultValue))) {
                            ((SessionHandle) this.target).sink.flush();
                            SessionHandle sessionHandle2 = (SessionHandle) this.target;
                            Request2 request2 = (Request2) this.payload;
                            try {
                                ((ExecutableRequest) request2).execute(sessionHandle2.sink, sessionHandle2.retryPolicy);
                            } catch (Throwable th3) {
                                // Any failure during execution is wrapped in RequestException. The
                                // request is then not removed, and release() below is skipped.
                                throw new RequestException(th3);
                            }
                            ((SessionHandle) this.target).remove((Request2) this.payload);
                        }
                        ((SessionHandle) this.target).release();
                    }
                }
                return;
            case 13:
                Dispatcher dispatcher = (Dispatcher) this.target;
                dispatcher.dispatch((DataEvent) this.payload);
                return;
            default:
                // The running flag lets only one extraction proceed at a time; a concurrent call
                // returns here with a warning. Every later exit must call clearRunning, or all
                // later runs are refused.
                synchronized (TaskRunnable.class) {
                    if (AbstractMessage.running) {
                        DebugLogger.logWarning("TinyData extractTinyData is running");
                        return;
                    }
                    AbstractMessage.running = true;
                }
                FileLock fileLock2 = null;
                Context context2 = (Context) this.payload;
                File dataFile = new File(context2.getFilesDir(), "tiny_data.data");
                // With no data file there is nothing to upload. The timestamp is left unchanged in
                // that case.
                if (!dataFile.exists()) {
                    DebugLogger.logWarning("TinyData no ready file to get data.");
                    clearRunning();
                    return;
                }
                File tempDir = new File(context2.getFilesDir() + "/tdReadTemp");
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
                // The key is read once, before locking, and is used to decrypt every record.
                byte[] keyBytes = c2_2.i(context2);
                RandomAccessFile randomAccessFile2 = null;
                // Move the pending data file aside while holding the shared lock
                synchronized (c2_2.c) {
                    try {
                        File lockFile = new File(context2.getFilesDir(), "tiny_data.lock");
                        IoUtils.ensureFileExists(lockFile);
                        randomAccessFile2 = new RandomAccessFile(lockFile, "rw");
                        fileLock2 = randomAccessFile2.getChannel().lock();
                        // The move runs under the same monitor and file lock as kind 2's write, so
                        // it cannot overlap a write in progress.
                        dataFile.renameTo(new File(context2.getFilesDir() + "/tdReadTemp" + "/tiny_data.data"));
                        if (fileLock2 != null && fileLock2.isValid()) {
                            try {
                                fileLock2.release();
                            } catch (IOException e7) {
                                DebugLogger.logThrowable(e7);
                            }
                        }
                        IoUtils.closeQuietly(randomAccessFile2);
                    } catch (Exception e9) {
                        DebugLogger.logThrowable(e9);
                        if (fileLock2 != null && fileLock2.isValid()) {
                            try {
                                fileLock2.release();
                            } catch (IOException e10) {
                                DebugLogger.logThrowable(e10);
                            }
                        }
                        IoUtils.closeQuietly(randomAccessFile2);
                    } catch (Throwable th5) {
                        if (fileLock2 != null && fileLock2.isValid()) {
                            try {
                                fileLock2.release();
                            } catch (IOException e11) {
                                DebugLogger.logThrowable(e11);
                            }
                        }
                        IoUtils.closeQuietly(randomAccessFile2);
                        clearRunning();
                        throw th5;
                    }
                }
                // Checked again because renameTo reports failure by returning false, which the
                // step above ignores.
                File readingFile = new File(context2.getFilesDir() + "/tdReadTemp" + "/tiny_data.data");
                if (!readingFile.exists()) {
                    DebugLogger.logWarning("TinyData no ready file to get data.");
                    clearRunning();
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // Each record is a 4-byte length followed by that many encrypted bytes.
                byte[] lengthBuffer = new byte[4];
                BufferedInputStream bufferedInputStream = null;
                try {
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(readingFile));
                    int itemCount = 0;
                    int totalSize = 0;
                    // Each record is a 4-byte length followed by an encrypted item
                    while (true) {
                        int readCount = bufferedInputStream.read(lengthBuffer);
                        // A return of -1 is normal end of file.
                        if (readCount == -1) {
                            break;
                        }
                        // A partial length prefix stops parsing. Items collected so far are still
                        // uploaded below.
                        if (readCount != 4) {
                            DebugLogger.logError("TinyData read from cache file failed cause lengthBuffer error. size:" + readCount);
                            break;
                        }
                        int length = ByteUtils.toInt(lengthBuffer);
                        // Lengths outside 1 to 30720 bytes are treated as corruption, which also
                        // avoids allocating an oversized buffer from a bad prefix.
                        if (length < 1 || length > 30720) {
                            DebugLogger.logError("TinyData read from cache file failed cause lengthBuffer < 1 || too big. length:" + length);
                            break;
                        }
                        byte[] itemBuffer = new byte[length];
                        // A single read call must fill the whole buffer. A short read stops
                        // parsing rather than retrying.
                        int read = bufferedInputStream.read(itemBuffer);
                        if (read != length) {
                            DebugLogger.logError("TinyData read from cache file failed cause buffer size not equal length. size:" + read + "__length:" + length);
                            break;
                        }
                        byte[] decrypt = AbstractMessage.decrypt(keyBytes, itemBuffer);
                        // A record that fails to decrypt is skipped and reading moves on, because
                        // its bytes have already been consumed and the stream stays aligned on the
                        // next prefix.
                        if (decrypt == null || decrypt.length == 0) {
                            DebugLogger.logError("TinyData read from cache file failed cause decrypt fail");
                            continue;
                        }
                        DataItem dataItem = new DataItem();
                        IoUtils.fillFromBytes(dataItem, decrypt);
                        // item_size holds the decrypted length in bytes, not the encrypted record
                        // length.
                        String itemSize = String.valueOf(decrypt.length);
                        if (dataItem.extras == null) {
                            dataItem.extras = new HashMap<>();
                        }
                        dataItem.extras.put("item_size", itemSize);
                        arrayList.add(dataItem);
                        itemCount++;
                        totalSize += decrypt.length;
                        // A batch is sent after 8 items or 30720 decrypted bytes, whichever comes
                        // first. For example, items of 16000 bytes reach 32000 on the second item,
                        // so batches hold two items each. Items of 100 bytes flush at the eighth
                        // item, with 800 bytes.
                        if (itemCount >= 8 || totalSize >= 30720) {
                            PushUtils.uploadTinyData(context2, (a2_2) this.target, arrayList);
                            arrayList.clear();
                            itemCount = 0;
                            totalSize = 0;
                        }
                    }
                    // Sends the remainder, which may be an empty list.
                    PushUtils.uploadTinyData(context2, (a2_2) this.target, arrayList);
                    // The temp file is deleted only on this normal path. After an exception it
                    // stays in tdReadTemp.
                    if (readingFile.exists() && !readingFile.delete()) {
                        DebugLogger.logWarning("TinyData delete reading temp file failed");
                    }
                    IoUtils.closeQuietly(bufferedInputStream);
                } catch (Exception e8) {
                    // The exception is logged, and execution still falls through to update the
                    // timestamp below.
                    DebugLogger.logThrowable(e8);
                    IoUtils.closeQuietly(bufferedInputStream);
                } catch (Throwable th4) {
                    IoUtils.closeQuietly(bufferedInputStream);
                    clearRunning();
                    throw th4;
                }
                TinyDataFlags.pending = false;
                SharedPreferences.Editor editor = context2.getSharedPreferences("mipush_extra", 4).edit();
                // The timestamp is stored in seconds, not milliseconds.
                editor.putLong("last_tiny_data_upload_timestamp", System.currentTimeMillis() / 1000);
                editor.commit();
                clearRunning();
                return;
        }
    }

    /**
     * Resets the flag under the same class monitor that sets it, so the check-and-set in run()
     * sees the update.
     */
    private static void clearRunning() {
        synchronized (TaskRunnable.class) {
            AbstractMessage.running = false;
        }
    }

    /**
     * The payload is the first object argument and the target the second. The boolean argument is
     * ignored.
     */
    public TaskRunnable(int i, Object obj, boolean z, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Argument order is the reverse of the other constructor: the target comes first, then the
     * payload.
     */
    public TaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}
