// Stand-in for the Kuaishou ad SDK's native ad (com.kwad.sdk.api.KsNativeAd); no ad is ever delivered.
package com.kwad.sdk.api;

public interface KsNativeAd {
}
