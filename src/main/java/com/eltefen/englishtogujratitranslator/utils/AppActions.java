/*
 * Builds store links from one base address and opens them with a view intent. Sharing sends the
 * app's name and link as plain text through a chooser.
 */
package com.eltefen.englishtogujratitranslator.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eltefen.englishtogujratitranslator.R;

/**
 * Store pages and sharing, from the menus, cards and buttons.
 */
public class AppActions {
    private static final String STORE = "https://play.google.com/store/";
    private final Activity activity;

    public AppActions(Activity activity) {
        this.activity = activity;
    }

    private void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void rateApp() {
        // The package name selects this app's own details page.
        open(STORE + "apps/details?id=" + activity.getPackageName());
    }

    public void moreApps() {
        open(STORE + "search?q=gujarati&c=apps");
    }

    public void openEducationApps() {
        open(STORE + "apps/category/EDUCATION");
    }

    public void openEntertainmentApps() {
        open(STORE + "apps/category/ENTERTAINMENT");
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The message is the app name, a newline, then the url_shortner string.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + activity.getString(R.string.url_shortner));
        activity.startActivity(Intent.createChooser(intent, "Share To.."));
    }
}
