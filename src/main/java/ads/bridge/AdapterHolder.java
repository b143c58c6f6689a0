/*
 * Acts as many unrelated callbacks and adapters in one class: `kind` picks behaviour where a
 * method switches on it, and `delegate` holds the object that each role works on. The ad-network
 * callbacks turn SDK events into SparseArray messages and hand them to the loader's or the ad's
 * callback. The JSON role reads a config from a stream, merges the entry for one package into it,
 * and then answers slash-separated path lookups. Other roles feed Gson contexts, Cast seek bars
 * and service calls, picture-picker results and OAuth results that end a WebViewActivity.
 */
package ads.bridge;

import app.cast.BundleCallback;
import app.cast.CastClient;
import app.cast.CastServiceClient;
import app.cast.CastServiceProxy;
import app.cast.EventRelay;
import app.task2.InterstitialHolder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.internal.cast.f0;
import com.google.android.gms.internal.cast.w_2;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.PictureSelectorSystemFragment;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;

import adutil.SparseArrays;
import authflow.AuthListener;
import authmodel.AuthResult;
import authmodel.OAuthResult;
import authutil.ResultIntents;
import bundles.BundleReader;
import callbacks.TaskCallback;
import castmedia.CastMediaSession;
import castmedia.SeekRange;
import castseek.SeekRequest;
import castsession.CastStatusHandler;
import castui.SeekController;
import config.ConfigSource;
import core.StreamCallback;
import encode.CacheKeyWriter;
import encode.InputStreamCallback;
import fetch.ContentUriFetcher;
import fetch.Fetcher;
import fragments.FragmentNode;
import fragments.HostFragment;
import gdt.AdErrorWrapper;
import gdt.NativeAd;
import gdt.NativeAdLoader;
import gdt.RewardAdLoader;
import gdt.RewardVideoAd;
import gdt.RewardVideoLoader;
import loader.AdLoadContext;
import loader.BannerAdAdapter;
import loader.DataLoader;
import loader.ResourceUriLoader;
import loader.UriDataLoader;
import loader.UriFetcherFactory;
import logging.AdLog;
import picker.ResultCallback;
import registry.EncoderEntry;
import tasks.SessionStateHolder;
import tasks.SuccessListener;
import util.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterHolder implements StreamCallback, NativeADUnifiedListener, ADRewardListener, RewardVideoADListener, JsonSerializationContext, JsonDeserializationContext, BannerAdAdapter, UriFetcherFactory, ConfigSource, CacheKeyWriter, FragmentNode, AuthListener, retrofit2.e, UnifiedInterstitialMediaListener, SuccessListener, ResultCallback, ActivityResultCallback {

    /**
     * Read by the methods that switch on it: 7 in createLoader, 9 and 12 in toString, 4 in
     * onReward and 5 in onVideoComplete. The Activity, InputStream and CastClient constructors set
     * 2, 9 and 1 themselves.
     */
    public final int kind;
    /**
     * Its runtime type depends on the role the holder was built for, and each interface method
     * casts it. Calling a method that belongs to another role throws ClassCastException.
     */
    public Object delegate;

    public AdapterHolder(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public static AdapterHolder fromContext(Context context) {
        return new AdapterHolder((Activity) context);
    }

    /**
     * Feeds the key bytes, then the integer as four big-endian bytes, into the digest. For
     * example, 1 gives 00 00 00 01. A null value adds nothing, not even the key.
     */
    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Integer num = (Integer) value;
        if (num != null) {
            messageDigest.update(keyBytes);
            // The 4-byte buffer from the int constructor is shared, so it is locked and rewound
            // before putInt, and the whole backing array is then digested.
            synchronized (this.delegate) {
                ((Buffer) this.delegate).position(0);
                messageDigest.update(((ByteBuffer) this.delegate).putInt(num.intValue()).array());
            }
        }
    }

    // Copies the value into target under key; nested JSON objects are merged key by key.
    public static void putMerged(String key, Object value, JSONObject target) throws JSONException {
        // A null key, value or target makes the call a silent no-op.
        if (key != null && value != null && target != null) {
            // Recurses with target's own child object under key as the new target. For example,
            // key "client" with {"app_id":"x"} sets target.client.app_id and keeps the child's
            // other keys. getJSONObject throws JSONException when that child is missing or is not
            // an object.
            if (value instanceof JSONObject) {
                JSONObject nested = (JSONObject) value;
                Iterator<String> it = nested.keys();
                while (it.hasNext()) {
                    String next = it.next();
                    putMerged(next, nested.get(next), target.getJSONObject(key));
                }
                return;
            }
            target.put(key, value);
        }
    }

    /**
     * Builds a parcel holding a callback that wraps the task source, followed by the delegate
     * string array from the CastClient constructor, and sends it to the service proxy with code 5.
     */
    @Override
    public void accept(Object clientObject, Object taskSource) {
        com.google.android.gms.common.internal.a_2 client = (CastServiceClient) clientObject;
        SessionStateHolder sessionStateHolder = (SessionStateHolder) taskSource;
        BundleCallback bundleCallback = new BundleCallback(0, sessionStateHolder);
        com.google.android.gms.internal.cast.a_2 proxy = (CastServiceProxy) client.o();
        Parcel parcel = proxy.B();
        w_2.d(parcel, bundleCallback);
        // Parcels are read back in write order, so the array has to follow the callback.
        parcel.writeStringArray((String[]) this.delegate);
        proxy.E(parcel, 5);
    }

    @Override
    public Type b() {
        return (Type) this.delegate;
    }

    /**
     * Kind 7 wraps the delegate Resources around a loader for Uri to AssetFileDescriptor that it
     * gets from the context. Every other kind passes this holder to UriDataLoader.
     */
    @Override
    public DataLoader createLoader(AdLoadContext loadContext) {
        switch (this.kind) {
            case 7:
                DataLoader dataLoader = loadContext.create(Uri.class, AssetFileDescriptor.class);
                return new ResourceUriLoader((Resources) this.delegate, dataLoader);
            default:
                return new UriDataLoader(this);
        }
    }

    @Override
    public Object deserialize(JsonElement jsonElement, Type type) {
        return ((com.google.gson.Gson) this.delegate).fromJson(jsonElement, type);
    }

    @Override
    public Fetcher createFetcher(Uri uri) {
        return new ContentUriFetcher(1, uri, (ContentResolver) this.delegate);
    }

    @Override
    public Object f(retrofit2.v_2 call) {
        retrofit2.g_2 future = new retrofit2.g_2(call);
        call.a(new TaskCallback(future, 15));
        return future;
    }

    /**
     * The path must start with "/" because split leaves an empty first part and the loop skips
     * index 0. For example, "/client/app_id" descends into "client" and returns app_id as a
     * string.
     */
    @Override
    public String getString(String path, String defaultValue) {
        // A trailing slash would name no key, so the default is returned at once.
        if (path.endsWith("/")) {
            return defaultValue;
        }
        String[] parts = path.split("/");
        try {
            JSONObject current = (JSONObject) this.delegate;
            // Intermediate parts must be objects. A missing key or a non-object part throws, and
            // the catch falls back to the default. "/" or "" never enters the loop.
            for (int i = 1; i < parts.length; i++) {
                if (i == parts.length - 1) {
                    // A JSON null value comes back as the text "null" rather than the default.
                    return current.get(parts[i]).toString();
                }
                current = current.getJSONObject(parts[i]);
            }
        } catch (JSONException e) {
            Log.w("InputStreamReader", "JSONException when reading 'path': ".concat(path));
        }
        return defaultValue;
    }

    @Override
    public void onResult(Object obj) {
        PictureSelectorPreviewFragment.D((PictureSelectorPreviewFragment) this.delegate, (int[]) obj);
    }

    /**
     * Returns the encoder of the first entry whose resource class is cls or a supertype of it, so
     * list order decides between overlapping entries. Returns null when none matches.
     */
    public synchronized InputStreamCallback findByClass(Class cls) {
        ArrayList arrayList = (ArrayList) this.delegate;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) ((ArrayList) this.delegate).get(i);
            if (entry.resourceClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    /**
     * When active, each registered seek-bar listener is refreshed through e() after the seek
     * range's start is read. When inactive, only a null check on the controller happens.
     */
    public void setActive(boolean active) {
        SeekController controller = (SeekController) this.delegate;
        if (active) {
            Iterator it = controller.seekBars.iterator();
            while (it.hasNext()) {
                f0 listener = (f0) it.next();
                controller.seekRange.start();
                listener.e();
            }
            return;
        }
        // getClass here throws NullPointerException if the delegate is null.
        controller.getClass();
    }

    /**
     * Flags every seek-bar listener and refreshes it before seeking. It only seeks when the
     * session exists and has media.
     */
    public void seekTo(CastSeekBar castSeekBar) {
        SeekController controller = (SeekController) this.delegate;
        controller.getClass();
        int progress = castSeekBar.getProgress();
        boolean resume = true;
        Iterator it = controller.seekBars.iterator();
        while (it.hasNext()) {
            f0 listener = (f0) it.next();
            listener.b = true;
            listener.e();
        }
        CastMediaSession mediaSession = controller.getSession();
        if (mediaSession != null && mediaSession.hasMedia()) {
            SeekRange seekRange = controller.seekRange;
            // The progress is an offset from the range start. For example, a start of 10000 and a
            // progress of 2500 seek to 12500.
            long position = seekRange.start() + progress;
            // The resume flag stays true only for a live session whose seek range contains the
            // target position.
            if (!mediaSession.isLive() || !seekRange.contains(position)) {
                resume = false;
            }
            mediaSession.seek(new SeekRequest(position, resume));
        }
    }

    @Override
    public String toString() {
        // Kind 9 prints only the hash of the config text. Kind 12 appends the host fragment, and
        // every other kind uses the default form.
        switch (this.kind) {
            case 9:
                // Hashing the serialized JSON keeps the config contents out of logs but still
                // tells configs apart.
                return "InputStreamReader{config=" + ((JSONObject) this.delegate).toString().hashCode() + "}";
            case 12:
                return super.toString() + "{fragment=" + ((HostFragment) this.delegate) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The reward-video events share one pattern: they run only when the loaded ad and its callback
     * exist, put the event code and a null under the two negative keys through putEvent, and pass
     * the array on.
     */
    @Override
    public void onADClick() {
        AdLog.log("adn onADClick");
        RewardVideoLoader rewardVideoLoader = (RewardVideoLoader) this.delegate;
        RewardVideoAd rewardAd = rewardVideoLoader.rewardAd;
        if (rewardAd != null && rewardAd.callback != null) {
            SparseArray sparseArray = new SparseArray();
            SparseArrays.putEvent(60004, sparseArray, -99999987, -99999985, Void.class);
            rewardVideoLoader.rewardAd.callback.apply(sparseArray);
        }
    }

    @Override
    public void onADClose() {
        AdLog.log("adn onADClose");
        RewardVideoLoader rewardVideoLoader = (RewardVideoLoader) this.delegate;
        RewardVideoAd rewardAd = rewardVideoLoader.rewardAd;
        if (rewardAd != null && rewardAd.callback != null) {
            SparseArray sparseArray = new SparseArray();
            SparseArrays.putEvent(60006, sparseArray, -99999987, -99999985, Void.class);
            rewardVideoLoader.rewardAd.callback.apply(sparseArray);
        }
    }

    @Override
    public void onADExpose() {
    }

    /**
     * Unlike the per-ad events, this reports to the loader's callback. It sends code 60000
     * together with the ad under 50005.
     */
    @Override
    public void onADLoad() {
        AdLog.log("adn onADLoad");
        RewardVideoLoader rewardVideoLoader = (RewardVideoLoader) this.delegate;
        if (rewardVideoLoader.callback != null) {
            // prepareAd runs first, so the array carries the ad as prepareAd leaves it.
            rewardVideoLoader.prepareAd();
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60000);
            sparseArray.put(-99999985, null);
            sparseArray.put(50005, rewardVideoLoader.rewardAd);
            rewardVideoLoader.callback.apply(sparseArray);
        }
    }

    /**
     * Reports only the first ad of a non-empty list to the loader callback. A null or empty list
     * produces no message.
     */
    @Override
    public void onADLoaded(List list) {
        AdLog.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
        NativeAdLoader nativeAdLoader = (NativeAdLoader) this.delegate;
        if (nativeAdLoader.callback != null && list != null && list.size() > 0) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60000);
            sparseArray.put(-99999985, null);
            // Each NativeAd starts unbound, with an EventRelay of kind 1 pointing back at itself,
            // before it is handed out under 50005.
            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) list.get(0);
            NativeAd nativeAd = new NativeAd();
            nativeAd.bound = false;
            nativeAd.relay = new EventRelay(nativeAd, 1);
            nativeAd.adData = nativeUnifiedADData;
            sparseArray.put(50005, nativeAd);
            nativeAdLoader.callback.apply(sparseArray);
        }
    }

    @Override
    public void onADShow() {
        AdLog.log("adn onADShow");
        RewardVideoLoader rewardVideoLoader = (RewardVideoLoader) this.delegate;
        RewardVideoAd rewardAd = rewardVideoLoader.rewardAd;
        if (rewardAd != null && rewardAd.callback != null) {
            SparseArray sparseArray = new SparseArray();
            SparseArrays.putEvent(60002, sparseArray, -99999987, -99999985, Void.class);
            rewardVideoLoader.rewardAd.callback.apply(sparseArray);
        }
    }

    /**
     * A null Uri leads straight to t(). Otherwise a LocalMedia is built from the Uri text, and a
     * zero result from d leads to f(), while any other result leads to t().
     */
    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        PictureCommonFragment pictureCommonFragment = (PictureSelectorSystemFragment) this.delegate;
        if (uri != null) {
            LocalMedia media = pictureCommonFragment.c(uri.toString());
            // Before Android Q, b is overwritten with c. From Q on, b is kept.
            media.b = CommonUtils.isAtLeastQ() ? media.b : media.c;
            if (pictureCommonFragment.d(media, false) == 0) {
                pictureCommonFragment.f();
                return;
            } else {
                pictureCommonFragment.t();
                return;
            }
        }
        pictureCommonFragment.t();
    }

    /**
     * Goes to the loader callback with code 60001 and the SDK error wrapped under 50006.
     */
    @Override
    public void onError(AdError adError) {
        AdLog.log("adnOnError adError = " + adError);
        RewardVideoLoader rewardVideoLoader = (RewardVideoLoader) this.delegate;
        if (rewardVideoLoader.callback != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, null);
            sparseArray.put(50006, new AdErrorWrapper(adError));
            rewardVideoLoader.callback.apply(sparseArray);
        }
    }

    /**
     * Returns the failure intent with result code 0, which is Activity.RESULT_CANCELED, and closes
     * the web view activity.
     */
    @Override
    public void onFailure(AuthResult result) {
        OAuthResult oAuthResult = (OAuthResult) result;
        Intent intent = ResultIntents.failure(oAuthResult.errorCode, oAuthResult.errorMessage());
        WebViewActivity webViewActivity = (WebViewActivity) this.delegate;
        webViewActivity.setResult(0, intent);
        webViewActivity.finish();
    }

    /**
     * Error reporting for native ads is left to NativeAdLoader.notifyError.
     */
    @Override
    public void onNoAD(AdError adError) {
        AdLog.log("onNoAD adError = " + adError);
        NativeAdLoader.notifyError((NativeAdLoader) this.delegate, adError);
    }

    /**
     * Kind 4 reports to a RewardAdLoader's own callback. Any other kind reports to the callback of
     * the reward-video ad. Both add the reward map under 50010 next to code 60007.
     */
    @Override
    public void onReward(Map map) {
        switch (this.kind) {
            case 4: {
                androidx.fragment.app.a_2.w("onReward map = ", map);
                RewardAdLoader rewardAdLoader = (RewardAdLoader) this.delegate;
                if (rewardAdLoader.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    SparseArrays.putEvent(60007, sparseArray, -99999987, -99999985, Void.class);
                    sparseArray.put(50010, map);
                    rewardAdLoader.callback.apply(sparseArray);
                }
                return;
            }
            default: {
                androidx.fragment.app.a_2.w("adn onReward map = ", map);
                RewardVideoLoader rewardVideoLoader = (RewardVideoLoader) this.delegate;
                RewardVideoAd rewardAd = rewardVideoLoader.rewardAd;
                if (rewardAd != null && rewardAd.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    SparseArrays.putEvent(60007, sparseArray, -99999987, -99999985, Void.class);
                    sparseArray.put(50010, map);
                    rewardVideoLoader.rewardAd.callback.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Reads the status-to-reason map from the bundle under that key. getClass throws first if no
     * handler is set.
     */
    @Override
    public void onSuccess(Object obj) {
        Bundle bundle = (Bundle) obj;
        ((CastStatusHandler) this.delegate).getClass();
        BundleReader.readMap(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }

    /**
     * Same shape as onADLoad but with code 60003, and prepareAd again runs before the ad is added.
     */
    @Override
    public void onVideoCached() {
        AdLog.log("adn onVideoCached");
        RewardVideoLoader rewardVideoLoader = (RewardVideoLoader) this.delegate;
        if (rewardVideoLoader.callback != null) {
            rewardVideoLoader.prepareAd();
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60003);
            sparseArray.put(-99999985, null);
            sparseArray.put(50005, rewardVideoLoader.rewardAd);
            rewardVideoLoader.callback.apply(sparseArray);
        }
    }

    /**
     * Kind 5 sends 60005 to the reward-video ad's callback. Other kinds send 1026 to the
     * interstitial's mGMAd, and only when it is set.
     */
    @Override
    public void onVideoComplete() {
        switch (this.kind) {
            case 5: {
                AdLog.log("adn onVideoComplete");
                RewardVideoLoader rewardVideoLoader = (RewardVideoLoader) this.delegate;
                RewardVideoAd rewardAd = rewardVideoLoader.rewardAd;
                if (rewardAd != null && rewardAd.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    SparseArrays.putEvent(60005, sparseArray, -99999987, -99999985, Void.class);
                    rewardVideoLoader.rewardAd.callback.apply(sparseArray);
                }
                return;
            }
            default: {
                MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoComplete");
                InterstitialHolder gdtMediatedFullscreenInterstitialAd = (InterstitialHolder) this.delegate;
                if (gdtMediatedFullscreenInterstitialAd.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    SparseArrays.putEvent(1026, sparseArray, -99999987, -99999985, Void.class);
                    gdtMediatedFullscreenInterstitialAd.mGMAd.apply(sparseArray);
                }
                return;
            }
        }
    }

    /**
     * Sends code 1021 with the error message under 8015 and the error code under 8014. A null
     * error sends nothing.
     */
    @Override
    public void onVideoError(AdError adError) {
        MediationApiLog.i("TMe", "GdtFullVideoLoader onVideoError");
        InterstitialHolder gdtMediatedFullscreenInterstitialAd = (InterstitialHolder) this.delegate;
        if (gdtMediatedFullscreenInterstitialAd.mGMAd != null && adError != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            SparseArrays.putEvent(1021, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8015, adError.getErrorMsg());
            sparseArray.put(8014, Integer.valueOf(adError.getErrorCode()));
            gdtMediatedFullscreenInterstitialAd.mGMAd.apply(sparseArray);
        }
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoReady(long duration) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public JsonElement serialize(Object obj, Type type) {
        return ((com.google.gson.Gson) this.delegate).toJsonTree(obj, type);
    }

    @Override
    public JsonElement serialize(Object obj) {
        return ((com.google.gson.Gson) this.delegate).toJsonTree(obj);
    }

    /**
     * Holds the activity only through a SoftReference, so it can be cleared under memory pressure
     * and readers of the reference must handle null.
     */
    public AdapterHolder(Activity activity) {
        kind = 2;
        this.delegate = new SoftReference(activity);
        new SoftReference(null);
    }

    /**
     * The delegate is picked to match the later use: 11 gets a latch of count 1, 13 gets the
     * encoder list for findByClass, and 22 leaves it null. Any other kind gets the 4-byte buffer
     * used by updateDigest.
     */
    public AdapterHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                break;
            case 11:
                this.delegate = new CountDownLatch(1);
                break;
            case 13:
                this.delegate = new ArrayList();
                break;
            default:
                this.delegate = ByteBuffer.allocate(4);
                break;
        }
    }

    /**
     * Unreadable or malformed input falls back to an empty object, so getString still works but
     * yields only defaults.
     */
    public AdapterHolder(InputStream inputStream, String packageName) {
        kind = 9;
        JSONObject config = null;
        if (inputStream != null) {
            try {
                config = new JSONObject(CommonUtils.readString(inputStream));
            } catch (IOException e) {
                Log.e("InputStreamReader", "IOException when reading the 'Config' from InputStream.");
            } catch (JSONException e) {
                Log.e("InputStreamReader", "JSONException when reading the 'Config' from InputStream.");
            }
        }
        if (config == null) {
            config = new JSONObject();
        }
        this.delegate = config;
        try {
            // With an empty config this throws, and the catch below logs it at debug level. An
            // entry without package_name also aborts the whole step.
            JSONArray appInfos = ((JSONObject) this.delegate).getJSONArray("appInfos");
            int i = 0;
            JSONObject appInfo;
            while (true) {
                if (i >= appInfos.length()) {
                    appInfo = null;
                    break;
                }
                appInfo = appInfos.getJSONObject(i);
                if (appInfo.getString("package_name").equals(packageName)) {
                    break;
                } else {
                    i++;
                }
            }
            // If no entry matches the package, the config is left as parsed.
            if (appInfo == null) {
                return;
            }
            BigDecimal bigDecimal = new BigDecimal("0.0");
            try {
                // getString runs against the delegate set above, so that must be assigned first. A
                // missing version yields "", which parseDouble rejects, and the version stays 0.0.
                bigDecimal = BigDecimal.valueOf(Double.parseDouble(getString("/configuration_version", "")));
            } catch (NumberFormatException e) {
                Log.d("InputStreamReader", "configuration_version to double error");
            }
            // compareTo ignores scale, so a parsed 2 counts as 2.0. Exactly 2.0 copies only app_id
            // into the existing "client" object.
            if (bigDecimal.compareTo(new BigDecimal("2.0")) != 0) {
                // 3.0 and above merge every key except package_name into the top level. Versions
                // such as 0.0 or 2.5 change nothing.
                if (bigDecimal.compareTo(new BigDecimal("3.0")) >= 0) {
                    Iterator<String> it = appInfo.keys();
                    while (it.hasNext()) {
                        String next = it.next();
                        if (!"package_name".equals(next)) {
                            putMerged(next, appInfo.get(next), (JSONObject) this.delegate);
                        }
                    }
                    return;
                }
                return;
            }
            JSONObject client = ((JSONObject) this.delegate).getJSONObject("client");
            client.put("app_id", appInfo.getString("app_id"));
        } catch (JSONException e) {
            Log.d("InputStreamReader", "JSONException when reading the 'appInfos' from InputStream.");
        }
    }

    /**
     * The string array is what accept later writes into the service parcel. The controller
     * argument is not stored.
     */
    public AdapterHolder(CastClient controller, String[] strArr) {
        kind = 1;
        this.delegate = strArr;
    }

    /**
     * Returns the OAuth JSON under extra_oauth_result_json with result code -1, which is
     * Activity.RESULT_OK. The activity's flag f is set before finishing.
     */
    @Override
    public void onSuccess(AuthResult result) {
        OAuthResult oAuthResult = (OAuthResult) result;
        Intent intent = new Intent();
        intent.putExtra("extra_oauth_result_json", oAuthResult.json.toString());
        WebViewActivity webViewActivity = (WebViewActivity) this.delegate;
        webViewActivity.f = true;
        webViewActivity.setResult(-1, intent);
        webViewActivity.finish();
    }
}
