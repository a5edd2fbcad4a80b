/*
 * Shows a message dialog whose only button, OK, just closes it.
 */
package com.eltefen.englishtogujratitranslator.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class AlertUtils {
    public static void show(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
    }
}
