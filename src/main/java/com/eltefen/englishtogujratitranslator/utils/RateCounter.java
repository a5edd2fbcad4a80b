/*
 * Reads and writes integer counters in the application's shared preferences. A missing key reads
 * as 0. writeCount commits synchronously, so the value is stored before it returns.
 */
package com.eltefen.englishtogujratitranslator.utils;

import com.eltefen.englishtogujratitranslator.DualGujaratiTranslatorApp;

/**
 * Counts the app's starts in its preferences, for the rate prompt.
 */
public class RateCounter {
    public static int rateCount;
    public static String prefKey = "rate_count";

    public static int readCount(String key) {
        return DualGujaratiTranslatorApp.prefs.getInt(key, 0);
    }

    public static void writeCount(String key, int value) {
        DualGujaratiTranslatorApp.prefsEditor.putInt(key, value).commit();
    }
}
