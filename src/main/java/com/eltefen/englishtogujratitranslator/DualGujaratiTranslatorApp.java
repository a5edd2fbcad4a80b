/*
 * Sets up process-wide state once when the application process starts. It builds the dictionary
 * database and publishes the resources, a private preferences store and one shared editor through
 * fields that other code can read. It then starts Firebase analytics and messaging, configures
 * OneSignal, and runs StartupInitializer last.
 */
package com.eltefen.englishtogujratitranslator;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.eltefen.englishtogujratitranslator.database.DictionaryDatabase;
import com.eltefen.englishtogujratitranslator.customutil.StartupInitializer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

public class DualGujaratiTranslatorApp extends Application {

    DictionaryDatabase repository;
    /**
     * Static so any class can read preferences without a Context; it stays null until onCreate
     * assigns it.
     */
    public static SharedPreferences prefs;
    /**
     * One editor shared by every caller, so edits from different places build up in the same
     * pending batch until something commits or applies it.
     */
    public static SharedPreferences.Editor prefsEditor;
    String prefsName = "DualApp";
    public static Resources resources;

    public DictionaryDatabase getRepository() {
        return repository;
    }


    @Override
    public void onCreate() {
        super.onCreate();


        repository = new DictionaryDatabase(this);
        resources = this.getResources();

        Context context = getApplicationContext();
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        FirebaseAnalytics.getInstance(this);
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();

        // Runs after every field above is assigned, so anything it reads through them is already
        // set.
        StartupInitializer.initialize(this);
    }
}
