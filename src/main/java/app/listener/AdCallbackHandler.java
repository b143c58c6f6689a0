/*
 * Adapts ad SDK callbacks, a byte reader, loader factories, a class-pair lookup and several UI
 * hooks behind one class, where the role of each instance depends on kind and on what target
 * holds. Constructors either build target from kind (a class-pair list, a string map or a
 * CacheStore), rebuild the map from JSON, wrap a given object, or wrap a ByteBuffer for reading.
 * Each interface method casts target to the one type its role needs. The native-ad and video
 * callbacks turn SDK notifications into SparseArray event maps and pass them to the callback held
 * by a NativeAdLoader or VideoAdController target.
 */
package app.listener;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.SparseArray;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nativead.AdErrorWrapper;
import nativead.NativeAdItem;
import nativead.NativeAdLoader;
import nativead.VideoAdController;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.gq.sy.databinding.ActivityLoginBindingImpl;
import com.gq.sy.ui.login.LoginViewModel;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.holder.PreviewVideoHolder;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import loader.AdLoadContext;
import loader.BannerAdAdapter;
import loader.CacheLoader;
import loader.CacheStore;
import loader.DefaultProvider;
import loader.Loader;
import loader.ResourceLoader;

import bytes.BoundedPool;
import bytes.EndOfDataException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import event.ItemCallback;

import org.json.JSONArray;

import task.AdEventNotifier;

import app.cast.CastLogger;

import mediation.MediationEventHelper;

import support.ErrorLog;
import support.TaskCallback;

import preview.PlayerListener;
import preview.ValueListener;

import image.BitmapListener;
import image.ImageHost;

import common.Options;

import registry.ClassPair;

/**
 * Shared callback implementation; {@code kind} selects which role an instance plays
 * and what {@code target} holds.
 */
public final class AdCallbackHandler implements NativeADUnifiedListener,
        NativeADMediaListener, ObjectConstructor, BannerAdAdapter,
        BoundedPool, InverseBindingListener,
        NativeADEventListener, TaskCallback, PlayerListener, ValueListener,
        BitmapListener, ItemCallback {

    /**
     * Role selector: it picks the target type in the first constructor and the loader built in
     * create().
     */
    public final int kind;
    /**
     * The object every role method casts and acts on; its type must match whichever interface
     * method gets called.
     */
    public final Object target;
    /**
     * Kind 8 allocates the pair list read by collectAssignable, kind 9 the insertion-ordered map
     * read by mapToJson, and any other kind a new CacheStore(7).
     */
    public AdCallbackHandler(int kind){
        this.kind = kind;
        switch (kind){
            case 8:
                target = new ArrayList<ClassPair>();
                break;
            case 9:
                target = new LinkedHashMap<String, String>();
                break;
            default:
                target = new CacheStore(7);
                break;
        }
    }
    /**
     * Reads the format mapToJson writes, an array of two-element arrays, so [["a","1"],["b","2"]]
     * yields a→1 then b→2; with a repeated key the later value wins but keeps the first key's
     * position.
     */
    public AdCallbackHandler(String json){
        this.kind = 9;
        target = new LinkedHashMap<String, String>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONArray b = array.getJSONArray(i);
                ((LinkedHashMap<String, String>)target).put(b.getString(0), b.getString(1));
            }
        } catch (Throwable t) {
            // Malformed input is logged, not thrown; pairs read before the bad element stay in the
            // map and the rest are lost.
            ErrorLog.log(t);
        }
    }
    public AdCallbackHandler(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }
    /**
     * Byte-reader role: the big-endian order is set on the caller's buffer itself, so other
     * holders of that buffer see it too.
     */
    public AdCallbackHandler(ByteBuffer buffer){
        this.kind = 7;
        this.target = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }
    @Override
    public void onADLoaded(List list) {
        CastLogger.log("onADLoaded native list = " + list
                + " list.size = " + (list != null ? list.size() : 0));
        NativeAdLoader handler = (NativeAdLoader) this.target;
        // With no callback or a null list, nothing is delivered, not even an empty result.
        if (handler.callback != null && list != null) {
            SparseArray m = new SparseArray();
            m.put(-99999987, 60000);
            m.put(-99999985, null);
            // Each SDK ad is wrapped in an inactive NativeAdItem with its own CallbackRelay
            // listener, keeping the order of the SDK list.
            ArrayList c = new ArrayList(list.size());
            for (Object anList : list) {
                NativeAdItem ad = new NativeAdItem();
                ad.active = false;
                ad.listener = new CallbackRelay(ad, 2);
                ad.data = (NativeUnifiedADData) anList;
                c.add(ad);
            }
            m.put(50015, c);
            handler.callback.apply(m);
        }
    }

    /**
     * Errors reported here are dropped; only onNoAD forwards a failure to the loader callback.
     */
    @Override
    public void onADError(AdError error) {
    }
    @Override
    public void onADClicked() {
        ((AdEventNotifier) this.target).notifyOnClickAd();
    }

    @Override
    public void onADExposed() {
        ((AdEventNotifier) this.target).notifyOnShowAd();
    }

    @Override
    public void onADStatusChanged() {
    }

    /**
     * These lifecycle notifications are ignored; only start, pause, resume, completion, error and
     * click reach the controller.
     */
    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoLoaded(int duration) {
    }

    /**
     * A click goes straight to the controller and builds no event map.
     */
    @Override
    public void onVideoClicked() {
        CastLogger.log("onVideoClicked");
        ((VideoAdController) this.target).onClick();
    }

    /**
     * Pause, resume and completion follow the same pattern and differ only in the event code
     * handed to MediationEventHelper (60019, 60020, 60005).
     */
    @Override
    public void onVideoStart() {
        CastLogger.log("onVideoStart");
        VideoAdController handler = (VideoAdController) this.target;
        if (handler.callback != null) {
            SparseArray m = new SparseArray();
            MediationEventHelper.putEvent(60018, m, -99999987, -99999985, Void.class);
            handler.callback.apply(m);
        }
    }

    @Override
    public void onVideoPause() {
        CastLogger.log("onVideoPause");
        VideoAdController handler = (VideoAdController) this.target;
        if (handler.callback != null) {
            SparseArray m = new SparseArray();
            MediationEventHelper.putEvent(60019, m, -99999987, -99999985, Void.class);
            handler.callback.apply(m);
        }
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoResume() {
        CastLogger.log("onVideoResume");
        VideoAdController handler = (VideoAdController) this.target;
        if (handler.callback != null) {
            SparseArray m = new SparseArray();
            MediationEventHelper.putEvent(60020, m, -99999987, -99999985, Void.class);
            handler.callback.apply(m);
        }
    }

    @Override
    public void onVideoCompleted() {
        CastLogger.log("onVideoCompleted");
        VideoAdController handler = (VideoAdController) this.target;
        if (handler.callback != null) {
            SparseArray m = new SparseArray();
            MediationEventHelper.putEvent(60005, m, -99999987, -99999985, Void.class);
            handler.callback.apply(m);
        }
    }

    /**
     * Unlike onADLoaded's list, the failure is sent as an AdErrorWrapper under 50006, with null
     * again under -99999985.
     */
    @Override
    public void onNoAD(AdError error) {
        CastLogger.log("onNoAD adError = " + error);
        NativeAdLoader handler = (NativeAdLoader) this.target;
        if (handler.callback != null) {
            SparseArray v = new SparseArray();
            v.put(-99999987, 60001);
            v.put(-99999985, null);
            v.put(50006, new AdErrorWrapper(error));
            handler.callback.apply(v);
        }
    }

    /**
     * This map is built by hand rather than through MediationEventHelper, with Void.class under
     * -99999985 and the wrapped error under 50006.
     */
    @Override
    public void onVideoError(AdError error) {
        CastLogger.log("onVideoError adError = " + error);
        VideoAdController handler = (VideoAdController) this.target;
        if (handler.callback != null) {
            SparseArray m = new SparseArray();
            m.put(-99999987, 60010);
            m.put(-99999985, Void.class);
            m.put(50006, new AdErrorWrapper(error));
            handler.callback.apply(m);
        }
    }

    /**
     * For a 1080x1920 bitmap: h16_9 = 1080*9/16 + 0.5 = 608 and top = (608-1920)/2 = -656, so the
     * middle 608 rows show and the rest is cut off; for 1080x400, top = 104 and blank bands stay
     * above and below.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        Options options = ImageHost.options;
        Bitmap bgBitmap = null;
        // A null bitmap still reaches the host, as setBitmap(null, 0).
        if (bitmap != null) {
            // fit the bitmap centered into a 16:9 canvas of the same width
            int w = bitmap.getWidth();
            // Adding 0.5 before truncation rounds to the nearest pixel.
            int h16_9 = (int) ((float) w * 9f / 16f + 0.5f);
            int h = bitmap.getHeight();
            float top = (float) (h16_9 - h) / 2f;
            bgBitmap = Bitmap.createBitmap(w, h16_9,
                    bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig());
            Canvas canvas = new Canvas(bgBitmap);
            // A null source rect draws the whole bitmap, and the destination has the same size, so
            // there is no scaling, only a vertical shift.
            canvas.drawBitmap(bitmap, null, new RectF(0f, top, w, top + h), null);
        }
        ((ImageHost) this.target).setBitmap(bgBitmap, 0);
    }

    /**
     * Two bytes, high first: 0x12 then 0x34 give 0x1234 = 4660 whatever the buffer order; if one
     * byte remains, it is consumed before the exception.
     */
    @Override
    public int readUnsignedShort() throws EndOfDataException {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    @Override
    public short readUnsignedByte() throws EndOfDataException {
        ByteBuffer buffer = ((ByteBuffer)this.target);
        // An empty buffer raises EndOfDataException instead of the buffer's own underflow error.
        if (((ByteBuffer)this.target).remaining() < 1) {
            throw new EndOfDataException();
        } else {
            // Masking with 255 turns a signed byte into 0..255, so -1 becomes 255.
            return (short) (buffer.get() & 255);
        }
    }

    @Override
    public long skip(long total) {
        ByteBuffer buffer = ((ByteBuffer)this.target);
        // Skips at most what remains: with 10 bytes left, skip(25) advances 10 and returns 10. The
        // min never exceeds remaining(), so the int cast keeps its value, and position is called
        // through Buffer so it binds to the method that older runtimes also declare.
        int toSkip = (int) Math.min((long)buffer.remaining(), total);
        ((Buffer) buffer).position(buffer.position() + toSkip);
        return (long) toSkip;
    }

    /**
     * The request is ignored; kind 5 builds a CacheLoader over the stored CacheStore, and every
     * other kind treats target as Resources.
     */
    @Override
    public Loader create(AdLoadContext request) {
        CacheStore store;
        switch (kind){
            case 5:
                store = (CacheStore) this.target;
                return new CacheLoader(store,1);
            default:
                DefaultProvider provider = DefaultProvider.INSTANCE;
                return new ResourceLoader((Resources) this.target, provider);
        }

    }

    /**
     * Inverse of the JSON constructor: the map a→1 becomes [["a","1"]], in insertion order; on any
     * failure it logs and returns an empty array.
     */
    public String mapToJson() {
        try {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, String> o : ((LinkedHashMap<String, String>)target).entrySet()) {
                JSONArray item = new JSONArray();
                item.put(o.getKey())
                        .put(o.getValue());
                out.put(item);
            }
            return out.toString();
        } catch (Throwable t) {
            ErrorLog.log(t);
        }
        return new JSONArray().toString();
    }


    @Override
    public void onCallback() {
        ((AuthTask) target).a();
    }

    /**
     * Every construction attempt fails, with the stored string as the exception message.
     */
    @Override
    public Object construct() {
        throw new JsonIOException(((String)target));
    }

    @Override
    public void releasePlayer() {
        CallbackRelay player = ((PreviewVideoHolder)target).h;
        // Holders with no player attached are left untouched.
        if (null != player)
            player.release();
    }

    @Override
    public void onResult(Object value) {
        int[] size = ((int[])value);
        PictureSelectorPreviewFragment.C(((PictureSelectorPreviewFragment)target), size);
    }

    /**
     * Synchronized on this instance while scanning the pair list. A direct match returns [toClass]
     * at once; otherwise toClass is added once for each matching pair, so the result is empty when
     * nothing matches.
     */
    public synchronized ArrayList collectAssignable(Class fromClass, Class toClass) {
        ArrayList result = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            result.add(toClass);
            return result;
        }

        // For pairs (Number→Integer) and (Object→String), asking for Integer to String skips the
        // first, since String is not assignable from Integer, and matches the second, giving
        // [String].
        for (Object m : ((ArrayList) (((ArrayList) target)))) {
            if (((Class)((ClassPair)m).fromClass).isAssignableFrom(fromClass) && toClass.isAssignableFrom(((ClassPair)m).toClass)) {
                result.add(toClass);
            }
        }

        return result;
    }

    /**
     * Inverse binding for the phone field: pushes the input's current text into the view model,
     * and does nothing while the view model or its field is null.
     */
    @Override
    public void onChange() {
        String phone = TextViewBindingAdapter.getTextString(((ActivityLoginBindingImpl)this.target).phoneInput);
        LoginViewModel viewModel = ((ActivityLoginBindingImpl)this.target).viewModel;
        if(null != viewModel) {
            ObservableField<String> observableField = viewModel.getPhone();
            if(null != observableField)
                observableField.set(phone);
        }
    }
}
