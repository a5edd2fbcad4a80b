/*
 * Sends debug-level messages to the Android log under a tag.
 */
package com.eltefen.englishtogujratitranslator.customutil;

import android.util.Log;

public class AppLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
