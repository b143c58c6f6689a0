// Stand-in for the Cast media-router helper (obfuscated name p_2): r() takes the route selector
// to discover with.
package com.google.android.gms.internal.cast;

import androidx.mediarouter.media.MediaRouteSelector;

public class p_2 {
    public MediaRouteSelector selector;

    public void r(MediaRouteSelector selector) {
        this.selector = selector;
    }
}
