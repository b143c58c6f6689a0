/*
 * Multi-purpose callback object that implements many unrelated listener, factory and provider
 * interfaces and keeps one target whose type depends on the role it was created for. Each
 * interface method casts target to the type its role needs, so an instance works only for the
 * methods that match its constructor; calling any other one throws ClassCastException. The roles
 * include building the cast device-list request, loader factories, turning ad-network callbacks
 * into SparseArray events, media-picker results, data-binding write-back, response conversion and
 * package-name injection. The kind field steers only create() and toString().
 */
package app.cast;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.gq.sy.databinding.ActivityLoginBinding;
import com.gq.sy.databinding.ActivityLoginBindingImpl;
import com.gq.sy.ui.login.LoginViewModel;
import com.luck.picture.lib.PictureSelectorSystemFragment;
import com.luck.picture.lib.adapter.holder.PreviewAudioHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;
import com.xiaomi.push.service.k0_2;

import app.api.internal.RemoteOperation;
import app.codec.ByteCodec;
import app.config.PluginConfigReader;
import app.core.EventCallback;
import app.fetcher.AssetPathFetcher;
import app.fetcher.ResourceFetcher;
import app.gdt.GdtErrorInfo;
import app.gdt.GdtInterstitialAd;
import app.gdt.GdtInterstitialLoader;
import app.gdt.GdtVideoAd;
import app.inject.InstanceProvider;
import app.listener.AudioPlayListener;
import app.loader.AssetSourceFactory;
import app.loader.DataLoader;
import app.loader.DataLoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.UriDataLoader;
import app.log.AdLog;
import app.mediation.MediationEventHelper;
import app.picker.PickerCallback;
import app.selection.SelectedMediaStore;
import app.session.SessionHelper;
import app.support.SdkTaskHandler;
import app.task2.InterstitialHolder;
import app.tasks.PendingResult;
import app.tasks.TaskCompleteListener;
import app.tasks.TaskCompletion;
import app.util.StorageChecks;
import app.widget.WidgetCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class EventRelay implements RemoteOperation, NativeADMediaListener, UnifiedInterstitialADListener,
        ObjectConstructor, DataLoaderFactory, AssetSourceFactory, EventCallback, InstanceProvider,
        InverseBindingListener, Converter, ADRewardListener, TaskCompleteListener, PickerCallback,
        ActivityResultCallback, WidgetCallback {

    // Selects which of the implemented roles this instance serves
    public final int kind;

    /**
     * Role-specific object: a String[], AssetManager, Resources, Class, view holder, binding,
     * fragment, converter, provider, loader or ad wrapper, supplied by whichever constructor was
     * used.
     */
    public Object target;

    /**
     * Leaves target null, so only members that never read target, such as createSource, can be
     * used.
     */
    public EventRelay() {
        this.kind = 18;
    }

    public EventRelay(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Keeps only the string array, which accept() later appends to the service request.
     */
    public EventRelay(CastClient castClient, String[] strArr) {
        this.kind = 0;
        this.target = strArr;
    }

    /**
     * Chooses the handler stored in target from plugin configuration. The stored value is read,
     * decoded and turned into UTF-8 text.
     */
    public EventRelay(Context context, String str) {
        this.kind = 7;
        String encrypted = PluginConfigReader.read(context, str, "agc_plugin_", "crypto");
        String decoded = null;
        if (encrypted != null) {
            try {
                decoded = new String(ByteCodec.decode(encrypted), "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.getMessage());
            }
        }
        // k0_2 is used only when the decoded text is non-empty and the device runs API 26 or
        // later. A missing or empty value, or an older device, falls back to SdkTaskHandler.
        this.target = (TextUtils.isEmpty(decoded) || Build.VERSION.SDK_INT < 26) ? new SdkTaskHandler(context, str) : new k0_2(context, str);
    }

    /**
     * Sends the device-list request: obj must be the connected CastServiceClient and obj2 the
     * completion of the caller's task.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        com.google.android.gms.common.internal.a_2 client = (CastServiceClient) obj;
        TaskCompletion completion = (TaskCompletion) obj2;
        // A kind 2 callback, whose onBundle completes this same task with the reply bundle.
        BundleCallback callback = new BundleCallback(2, completion);
        com.google.android.gms.internal.cast.a_2 service = (CastServiceStub) client.o();
        Parcel parcel = service.B();
        com.google.android.gms.internal.cast.w_2.d(parcel, callback);
        // The callback goes into the parcel before the string array, and the parcel then goes to E
        // with 7. target must be the String[] from the matching constructor.
        parcel.writeStringArray((String[]) this.target);
        service.E(parcel, 7);
    }

    /**
     * Builds a fetcher for an asset path. In kind 4, create() passes this object along with the
     * AssetManager.
     */
    @Override
    public ResourceFetcher createSource(AssetManager assetManager, String path) {
        return new AssetPathFetcher(assetManager, path, 0);
    }

    @Override
    public DataLoader create(LoaderRegistry registry) {
        // Kind 4 serves from the AssetManager target. Any other kind treats target as Resources
        // and wraps the registry's Uri-to-ParcelFileDescriptor loader.
        switch (this.kind) {
            case 4:
                AssetManager assetManager = (AssetManager) this.target;
                return new UriDataLoader(assetManager, this);
            default:
                DataLoader loader = registry.build(Uri.class, ParcelFileDescriptor.class);
                Resources resources = (Resources) this.target;
                return new UriDataLoader(resources, loader);
        }
    }

    @Override
    public void notifyPlayEvent() {
        // The preview holder's listener h may be unset, in which case the event is dropped.
        AudioPlayListener listener = ((PreviewAudioHolder) this.target).h;
        if (listener != null) {
            listener.onPlayEvent();
        }
    }

    @Override
    public void onTaskComplete(PendingResult pendingResult) {
        // Hands the outcome to SessionHelper tagged as launchApplication. The target's c_3 must
        // hold that SessionHelper.
        SessionHelper.handleResult((SessionHelper) ((com.google.android.gms.internal.cast.c) this.target).c_3, "launchApplication", pendingResult);
    }

    @Override
    public Object construct() {
        // Gson's UnsafeAllocator creates the instance without running any constructor, so fields
        // keep their default values until they are filled in later.
        Class cls = (Class) this.target;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(cls);
        } catch (Exception e) {
            // Any allocation failure is rethrown with the class name and a hint about how to
            // register a creator.
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        List list = (List) obj;
        PictureSelectorSystemFragment pictureSelectorSystemFragment = (PictureSelectorSystemFragment) this.target;
        // A null or empty result list takes the t() path instead of adding anything.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = pictureSelectorSystemFragment.c(((Uri) list.get(i)).toString());
                // When keepsOriginalPath() is false, b is overwritten with c before the media is
                // stored.
                media.b = StorageChecks.keepsOriginalPath() ? media.b : media.c;
                // Each add locks on SelectedMediaStore.class because selectedList is shared. With
                // three Uris there are three locked adds and then one f() call.
                synchronized (SelectedMediaStore.class) {
                    SelectedMediaStore.selectedList.add(media);
                }
            }
            pictureSelectorSystemFragment.f();
            return;
        }
        pictureSelectorSystemFragment.t();
    }

    @Override
    public void onChange() {
        // Two-way binding write-back: the checkbox's current checked state is copied into the view
        // model's isChecked field.
        ActivityLoginBinding activityLoginBinding = (ActivityLoginBindingImpl) this.target;
        boolean isChecked = activityLoginBinding.agreementCheckBox.isChecked();
        LoginViewModel loginViewModel = activityLoginBinding.viewModel;
        // A missing view model or a missing field skips the update without error.
        if (loginViewModel != null) {
            ObservableField<Boolean> isChecked2 = loginViewModel.isChecked();
            if (isChecked2 != null) {
                isChecked2.set(Boolean.valueOf(isChecked));
            }
        }
    }

    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBody body = (ResponseBody) obj;
        // Wraps the inner converter's result, so a null result becomes Optional.empty().
        return Optional.ofNullable(((Converter) this.target).convert(body));
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 8:
                // Kind 8 appends the SupportRequestManagerFragment held in target.
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public Object get() {
        // target is a provider of Context, and its package name is returned.
        String packageName = ((Context) ((InstanceProvider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        // A null package name is rejected rather than returned, keeping the provider's non-null
        // contract.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Interstitial click, close and exposure each build a fresh SparseArray with their own event
     * code through MediationEventHelper and pass it to the ad's eventCallback. When the loader has
     * no ad yet, or the ad has no callback, nothing is sent.
     */
    @Override
    public void onADClicked() {
        AdLog.log("onADClicked");
        GdtInterstitialAd ad = ((GdtInterstitialLoader) this.target).ad;
        if (ad == null || ad.eventCallback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        MediationEventHelper.putEvent(60004, sparseArray, -99999987, -99999985, Void.class);
        ad.eventCallback.apply(sparseArray);
    }

    @Override
    public void onADClosed() {
        AdLog.log("onADClose");
        GdtInterstitialAd ad = ((GdtInterstitialLoader) this.target).ad;
        if (ad == null || ad.eventCallback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        MediationEventHelper.putEvent(60006, sparseArray, -99999987, -99999985, Void.class);
        ad.eventCallback.apply(sparseArray);
    }

    @Override
    public void onADExposure() {
        AdLog.log("onADExposure");
        GdtInterstitialAd ad = ((GdtInterstitialLoader) this.target).ad;
        if (ad == null || ad.eventCallback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        MediationEventHelper.putEvent(60009, sparseArray, -99999987, -99999985, Void.class);
        ad.eventCallback.apply(sparseArray);
    }

    /**
     * Left-application and open notifications produce no event.
     */
    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADReceive() {
        AdLog.log("adn onADReceive");
        GdtInterstitialLoader loader = (GdtInterstitialLoader) this.target;
        if (loader.loadCallback != null) {
            // prepare() is called before the ad is placed under 50005 and the array goes to the
            // load callback.
            loader.prepare();
            SparseArray sparseArray = new SparseArray();
            // The event code and a null second entry are set directly rather than through
            // putEvent.
            sparseArray.put(-99999987, 60008);
            sparseArray.put(-99999985, null);
            sparseArray.put(50005, loader.ad);
            loader.loadCallback.apply(sparseArray);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        AdLog.log("adnOnError adError = " + adError);
        GdtInterstitialLoader loader = (GdtInterstitialLoader) this.target;
        // No failure is reported without a load callback. Otherwise the AdError is wrapped in
        // GdtErrorInfo under 50006.
        if (loader.loadCallback != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60001);
            sparseArray.put(-99999985, null);
            sparseArray.put(50006, new GdtErrorInfo(adError));
            loader.loadCallback.apply(sparseArray);
        }
    }

    /**
     * Render results produce no event.
     */
    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onReward(Map map) {
        MediationApiLog.i("TMe", "GdtFullVideoLoader onRewardVerify");
        // target is an InterstitialHolder used through its MediationBaseAdBridge type, and the
        // reward event goes to its mGMAd.
        MediationBaseAdBridge bridge = (InterstitialHolder) this.target;
        if (bridge.mGMAd != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            MediationEventHelper.putEvent(1018, sparseArray, -99999987, -99999985, Void.class);
            // Besides the event code, the array carries a true flag plus the bridge's reward
            // amount and name.
            sparseArray.put(8017, Boolean.TRUE);
            sparseArray.put(8018, bridge.getRewardAmount());
            sparseArray.put(8019, bridge.getRewardName());
            bridge.mGMAd.apply(sparseArray);
        }
    }

    @Override
    public void onVideoCached() {
        AdLog.log("adn onVideoCached");
        GdtInterstitialLoader loader = (GdtInterstitialLoader) this.target;
        if (loader.loadCallback != null) {
            // Same steps as onADReceive, but with 60003 in place of 60008.
            loader.prepare();
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60003);
            sparseArray.put(-99999985, null);
            sparseArray.put(50005, loader.ad);
            loader.loadCallback.apply(sparseArray);
        }
    }

    /**
     * Click handling is left to GdtVideoAd.handleClick, without the eventCallback check that the
     * other video callbacks make.
     */
    @Override
    public void onVideoClicked() {
        AdLog.log("onVideoCompleted");
        ((GdtVideoAd) this.target).handleClick();
    }

    @Override
    public void onVideoCompleted() {
        AdLog.log("onVideoCompleted");
        // Completion, start, pause and resume each send one putEvent-built event to the video ad's
        // callback, and are skipped when eventCallback is null.
        GdtVideoAd videoAd = (GdtVideoAd) this.target;
        if (videoAd.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            MediationEventHelper.putEvent(60005, sparseArray, -99999987, -99999985, Void.class);
            videoAd.eventCallback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        AdLog.log("onVideoError adError = " + adError);
        GdtVideoAd videoAd = (GdtVideoAd) this.target;
        if (videoAd.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            // Errors use direct puts, with the AdError wrapped in GdtErrorInfo under 50006.
            sparseArray.put(-99999987, 60010);
            sparseArray.put(-99999985, Void.class);
            sparseArray.put(50006, new GdtErrorInfo(adError));
            videoAd.eventCallback.apply(sparseArray);
        }
    }

    /**
     * Init, loaded, loading, ready and stop callbacks are accepted but send nothing.
     */
    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoaded(int i) {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPause() {
        AdLog.log("onVideoPause");
        GdtVideoAd videoAd = (GdtVideoAd) this.target;
        if (videoAd.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            MediationEventHelper.putEvent(60019, sparseArray, -99999987, -99999985, Void.class);
            videoAd.eventCallback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoResume() {
        AdLog.log("onVideoResume");
        GdtVideoAd videoAd = (GdtVideoAd) this.target;
        if (videoAd.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            MediationEventHelper.putEvent(60020, sparseArray, -99999987, -99999985, Void.class);
            videoAd.eventCallback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoStart() {
        AdLog.log("onVideoStart");
        GdtVideoAd videoAd = (GdtVideoAd) this.target;
        if (videoAd.eventCallback != null) {
            SparseArray sparseArray = new SparseArray();
            MediationEventHelper.putEvent(60018, sparseArray, -99999987, -99999985, Void.class);
            videoAd.eventCallback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoStop() {
    }
}
