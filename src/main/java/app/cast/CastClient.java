/*
 * Cast API client that exposes one remote call. requestDeviceList packages the given string array
 * into an operation and runs it through the inherited execute path. The static API descriptor is
 * built once, when the class loads, from a fresh client key and a LogUtil of kind 0.
 */
package app.cast;

import android.content.Context;

import com.google.android.gms.common.Feature;

import app.api.ApiClient;
import app.api.ApiOptions;
import app.api.ApiSettings;
import app.api.internal.OperationBuilder;
import app.features.CastFeatures;
import app.keys.ApiClientKey;
import ads.bridge.AdapterHolder;
import app.support.TinyDataManager;
import app.tasks.PendingResult;

public final class CastClient extends ApiClient {

    public static final TinyDataManager API;

    static {
        ApiClientKey clientKey = new ApiClientKey();
        LogUtil logUtil = new LogUtil(0);
        API = new TinyDataManager("CastApi.API", logUtil, clientKey);
    }

    public final PendingResult requestDeviceList(String[] strArr) {
        OperationBuilder builder = OperationBuilder.create();
        builder.call = new AdapterHolder(this, strArr);
        // Lists REQUEST_FEATURE as the feature this operation needs.
        builder.features = new Feature[]{CastFeatures.REQUEST_FEATURE};
        // Automatic resolution is turned off for this operation, and 8425 is the method key
        // recorded with it.
        builder.autoResolve = false;
        builder.methodKey = 8425;
        // The built operation is handed to the inherited execute together with 0, and the caller
        // gets back the PendingResult.
        return execute(0, builder.build());
    }

    public CastClient(Context context, TinyDataManager tinyDataManager, ApiOptions options, ApiSettings settings) {
        super(context, tinyDataManager, options, settings);
    }
}
