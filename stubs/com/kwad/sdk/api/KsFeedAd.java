// Stand-in for the Kuaishou ad SDK's feed ad (com.kwad.sdk.api.KsFeedAd); no ad is ever delivered.
package com.kwad.sdk.api;

public interface KsFeedAd {
}
