// Stand-in for Facebook Audience Network, an ad service that is not rebuilt here: no ads are
// fetched; it only records that the app started it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
