// Stand-in for a full-screen Audience Network ad (interstitial, rewarded, app open): loading
// succeeds at once with an empty placeholder, and showing it uses it up.
package com.facebook.ads;

import android.content.Context;

public class Ad {
    private final String placementId;
    private boolean loaded;

    public Ad(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }
}
