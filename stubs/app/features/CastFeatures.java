// Stand-in (glue) for the Cast API's feature list.
package app.features;

import com.google.android.gms.common.Feature;

public class CastFeatures {
    public static final Feature REQUEST_FEATURE = new Feature("client_side_logging", 1);
    public static final Feature[] ALL_FEATURES = {REQUEST_FEATURE};
}
