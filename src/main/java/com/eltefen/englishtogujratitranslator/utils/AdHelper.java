/*
 * Inline placements go into a container straight away. Full-screen placements are created, loaded
 * and kept by name until a later show.
 */
package com.eltefen.englishtogujratitranslator.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows the screens' ads through Audience Network. Full-screen ads are kept across
 * screens, so one loaded on the main screen can be shown from another.
 */
public class AdHelper {
    private static final String INTERSTITIAL = "interstitial";
    /**
     * Keyed by placement, so a new load of the same placement replaces the earlier ad.
     */
    private static final Map<String, Ad> loadedAds = new HashMap<>();
    private final Activity activity;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public void initAds() {
        AudienceNetworkAds.initialize(activity.getApplicationContext());
    }

    private void place(FrameLayout container, String placement) {
        AdView adView = new AdView(activity, placement);
        // Clearing first keeps only one ad view per container when this is called again.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }

    private void load(String placement) {
        Ad ad = new Ad(activity, placement);
        ad.loadAd();
        // The ad is stored at once, before loading finishes, so the show path must check
        // isAdLoaded.
        loadedAds.put(placement, ad);
    }

    public void loadBannerAd(FrameLayout container) {
        place(container, "banner");
    }

    public void loadNativeAd(FrameLayout container) {
        place(container, "native");
    }

    public void loadNativeBannerAd() {
        load("native_banner");
    }

    public void loadInterstitialAd() {
        load(INTERSTITIAL);
    }

    public void loadRewardedAd() {
        load("rewarded");
    }

    public void loadRewardedInterstitialAd() {
        load("rewarded_interstitial");
    }

    public void loadAppOpenAd() {
        load("app_open");
    }

    /**
     * Shows the interstitial when one is loaded, then loads the next.
     */
    public void showInterstitialAd() {
        Ad ad = loadedAds.get(INTERSTITIAL);
        // An ad that is still loading is skipped, not queued.
        if (ad != null && ad.isAdLoaded()) ad.show();
        // Runs even when nothing was shown, so the map always gets a fresh interstitial. A call
        // made before the first load completes replaces that load.
        loadInterstitialAd();
    }
}
