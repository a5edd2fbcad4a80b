// Stand-in for an Audience Network banner or native ad view: loading shows a plain "Ad"
// placeholder in its place.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;
    private boolean loaded;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
    }

    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
        setText("Ad");
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
