/*
 * Multi-purpose object whose two untyped fields, target and extra, take on a role chosen by its
 * constructor, with kind recording which role. Each method casts target and extra back to the
 * types its role needs. The roles are: a delimiter-joined StringBuilder (kind 12), a Context-bound
 * singleton (kind 0), a quick-login operator callback, a Retrofit callback that hands results to
 * an executor, a picture-selector camera launcher (kind 1), a layout resizer (kind 5) and a
 * media-size listener. Calling a method on an instance built for another role makes its casts
 * fail.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.images.WebImage;
import com.luck.picture.lib.PictureOnlyCameraFragment;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.ResultCallback;
import config.Options;
import guard.ClickGuard;
import logging.DebugLogger;
import login.Operator;
import login.OperatorCallback;
import media.ResultListener;
import media.ValueCallback;
import ads.bridge.AdapterHolder;
import sizes.MediaSize;
import app.cast.LogUtil;

public final class TinyDataManager implements retrofit2.Callback, OperatorCallback, ValueCallback {
    public int kind;
    public Object extra;
    public final Object target;

    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile TinyDataManager instance = null;

    /**
     * A null context logs a warning and returns null. Otherwise the kind-0 instance is created
     * once under the class lock, checked twice so later calls skip locking. Contexts passed on
     * later calls are ignored.
     */
    public static TinyDataManager getInstance(Context context) {
        if (context == null) {
            DebugLogger.warn("[TinyDataManager]:mContext is null, TinyDataManager.getInstance(Context) failed.");
            return null;
        } else {
            if (instance == null) {
                synchronized (TinyDataManager.class) {
                    if (instance == null) {
                        instance = new TinyDataManager(context);
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Null or empty keys are skipped. The delimiter in extra goes only before the second and later
     * entries, so with "," appending a=1 then b=2 gives "a:1,b:2". Needs a StringBuilder in
     * target, as the kind-12 constructors set up.
     */
    public void appendField(String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            StringBuilder builder = (StringBuilder) this.target;
            if (builder.length() > 0) {
                builder.append((String) this.extra);
            }
            builder.append(key).append(":").append(value);
        }
    }

    @Override
    public void onOperator(Operator operator) {
        // Stores the operator on the QuickLogin held in extra and records the prefetch start time.
        // It then asks the operator's provider for a token with the QuickLogin's key field.
        QuickLogin quickLogin = (QuickLogin) extra;
        quickLogin.c_3 = operator;
        QuickLogin.prefetchDataStartTime = System.currentTimeMillis();
        Operator current = quickLogin.c_3;
        String key = quickLogin.f;
        QuickLoginTokenListener listener = (QuickLoginTokenListener) this.target;
        String operatorType = current.type;
        try {
            current.getProvider().getToken(current.context, key, operatorType, listener);
        } catch (Exception e) {
            // Any exception from the provider is passed to the listener in target as a token
            // error, tagged with the operator type.
            e.printStackTrace();
            listener.onGetTokenError(operatorType, e.toString());
        }
    }

    public void uploadItem(DataItem dataItem, String pkgName) {
        // Returns early when the package name is empty or when j1_2.d returns true.
        if (TextUtils.isEmpty(pkgName)) {
            DebugLogger.debug("pkgName is null or empty, upload ClientUploadDataItem failed.");
            return;
        }
        if (com.xiaomi.push.service.j1_2.d(dataItem, false)) {
            return;
        }
        // A missing id is filled from j1_2.a. The package name is then stamped before the item
        // goes to c2_2.g with the Context held in target.
        if (TextUtils.isEmpty(dataItem.id)) {
            dataItem.id = com.xiaomi.push.service.j1_2.a();
        }
        dataItem.pkgName = pkgName;
        com.xiaomi.push.service.c2_2.g((Context) this.target, dataItem);
    }

    /**
     * Builds one JSON object from success, the random string in extra, code and status, then
     * passes it to the ResultCallback in target. A JSONException is caught and nothing is
     * reported.
     */
    public void sendResult(boolean success, JSONObject code, String status) {
        try {
            ((ResultCallback) target).invoke(new JSONObject().put("success", success).put("random", (String) extra).put("code", code).put("status", status));
        } catch (JSONException e) {
        }
    }

    @Override
    public void onValue(Object obj) {
        // Only positive sizes overwrite r and s, so a zero or negative side keeps its old value.
        // For example, media at 640x360 given size 0x480 ends at 640x480, and {640, 480} goes to
        // the callback in extra if there is one.
        MediaSize size = (MediaSize) obj;
        if (size.width > 0) {
            ((LocalMedia) this.target).r = size.width;
        }
        if (size.height > 0) {
            ((LocalMedia) this.target).s = size.height;
        }
        if (((ValueCallback) this.extra) != null) {
            ((ValueCallback) this.extra).onValue(new int[]{((LocalMedia) this.target).r, ((LocalMedia) this.target).s});
        }
    }

    public void openCamera(ResultListener listener) {
        // Returns without action on a fast repeat click.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The Activity is read from a soft reference inside the AdapterHolder in extra and may
        // already be cleared, hence the null check.
        Activity activity = (Activity) ((SoftReference) ((AdapterHolder) this.extra).delegate).get();
        if (activity == null) {
            throw new NullPointerException("Activity cannot be null");
        }
        PictureSelectionConfig config = (PictureSelectionConfig) this.target;
        config.r0 = true;
        config.t0 = false;
        // The listener goes into a static field, so each call replaces the one any earlier config
        // stored.
        PictureSelectionConfig.N0 = listener;
        FragmentManager fragmentManager = null;
        if (activity instanceof AppCompatActivity) {
            fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        } else if (activity instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            throw new NullPointerException("FragmentManager cannot be null");
        }
        Fragment fragmentByTag = fragmentManager.findFragmentByTag("PictureOnlyCameraFragment");
        // Removes any fragment already under this tag so repeated calls do not stack camera
        // fragments.
        if (fragmentByTag != null) {
            fragmentManager.beginTransaction().remove(fragmentByTag).commitAllowingStateLoss();
        }
        PictureOnlyCameraFragment cameraFragment = new PictureOnlyCameraFragment();
        // Adds the fragment over the activity's root content view and onto the back stack, so Back
        // pops it. Commits that allow state loss avoid an exception after the activity has saved
        // its state.
        fragmentManager.beginTransaction().add(android.R.id.content, cameraFragment, "PictureOnlyCameraFragment")
                .addToBackStack("PictureOnlyCameraFragment").commitAllowingStateLoss();
    }

    /**
     * Rounds to the nearest pixel, so 12.5 becomes 13. The params are then reapplied to the view
     * in extra so the layout picks up the change.
     */
    public void setHeight(float size) {
        ((ViewGroup.MarginLayoutParams) this.target).height = Math.round(size);
        ((View) extra).setLayoutParams((ViewGroup.LayoutParams) this.target);
    }

    /**
     * Same as setHeight, but for the width.
     */
    public void setWidth(float size) {
        ((ViewGroup.MarginLayoutParams) this.target).width = Math.round(size);
        ((View) extra).setLayoutParams((ViewGroup.LayoutParams) this.target);
    }

    /**
     * Both Retrofit callbacks run nothing inline. They submit a d_2 task to the executor at
     * extra's field a, carrying the callback in target and code 11 for a failure or 10 for a
     * response.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable throwable) {
        ((retrofit2.k_2) extra).a.execute(new androidx.media3.common.util.d_2(11, this, (retrofit2.Callback) target, throwable));
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        ((retrofit2.k_2) extra).a.execute(new androidx.media3.common.util.d_2(10, this, (retrofit2.Callback) target, response));
    }

    public TinyDataManager(int kind, Object target, boolean unused, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Takes extra before target, unlike the four-argument constructor.
     */
    public TinyDataManager(Object extra, Object target, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }
    /**
     * Kind-12 builder that joins entries with the given delimiter, for use with appendField and
     * toString.
     */
    public TinyDataManager(String delimiter) {
        this.kind = 12;
        this.target = new StringBuilder();
        this.extra = delimiter;
    }

    /**
     * Kind 12 gets an empty builder joined by commas; any other kind gets an empty AtomicReference
     * in target and an empty ArrayMap in extra.
     */
    public TinyDataManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                target = new StringBuilder();
                extra = ",";
                break;
            default:
                this.target = new AtomicReference();
                this.extra = new ArrayMap();
                break;
        }
    }

    /**
     * Kind-1 setup for openCamera. Takes the config from PictureSelectionConfig.a, calls its b
     * method, then sets the mode and its flags before openCamera reads them.
     */
    public TinyDataManager(AdapterHolder adapterHolder, int mode) {
        this.kind = 1;
        this.extra = adapterHolder;
        PictureSelectionConfig config = PictureSelectionConfig.a();
        config.b();
        this.target = config;
        ((PictureSelectionConfig) this.target).a = mode;
        ((PictureSelectionConfig) this.target).b = true;
        ((PictureSelectionConfig) this.target).z0 = false;
        PictureSelectionConfig selectionConfig = (PictureSelectionConfig) this.target;
        selectionConfig.K = false;
        selectionConfig.L = false;
        selectionConfig.M = false;
    }

    /**
     * Kind 5 keeps the layout and its current params so setHeight and setWidth edit them in place.
     * The cast throws if the params are not margin params; LinearLayout params also get a fixed
     * gravity.
     */
    public TinyDataManager(FrameLayout frameLayout) {
        this.kind = 5;
        this.extra = frameLayout;
        this.target = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        if (this.target instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) this.target).gravity = 8388611;
        }
    }

    public TinyDataManager(WebImage webImage) {
        this.kind = 9;
        // Kind 9 keeps the image's b_3 field, or null when no image is given.
        this.target = webImage == null ? null : webImage.b_3;
    }

    /**
     * Kind 0, built by getInstance, with the Context in target and an empty HashMap in extra.
     */
    public TinyDataManager(Context context) {
        this.kind = 0;
        this.extra = new HashMap();
        this.target = context;
    }

    public TinyDataManager(String str, LogUtil logUtil, Options appId) {
        // Kind 3 stores the string in extra and the LogUtil in target; the Options argument is not
        // kept.
        this.kind = 3;
        this.extra = str;
        this.target = logUtil;
    }

    @Override
    public String toString() {
        // Only kind 12 returns the joined text; other kinds fall back to Object's default string.
        switch (kind) {
            case 12:
                return ((StringBuilder) this.target).toString();
            default:
                return super.toString();
        }
    }
}
