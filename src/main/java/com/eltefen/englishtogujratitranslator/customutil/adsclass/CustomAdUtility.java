/*
 * Holds two startup checks that reach the user only through dialogs. One compares the installed
 * version code with the newest one kept in resources and offers the store link. The other checks
 * for a connection and for a VPN before network work. Both show their dialog and return at once;
 * neither waits for the user's choice.
 */
package com.eltefen.englishtogujratitranslator.customutil.adsclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;

import com.eltefen.englishtogujratitranslator.R;
import com.eltefen.englishtogujratitranslator.utils.AlertUtils;
import com.eltefen.englishtogujratitranslator.utils.NetworkUtils;

public class CustomAdUtility {

    /**
     * Offers the store page when the installed version is older than the newest one in the
     * app's settings.
     */
    public static void checkVersionCode(final Activity activity) {
        try {
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // Example: installed 5 with latest 7 shows the dialog, while installed 7 or 8 returns
            // without a prompt.
            if (installed >= activity.getResources().getInteger(R.integer.latest_version_code)) return;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info, no prompt is shown.
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("A new version of this app is available.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the url_shortner string in whichever app handles the link.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_shortner))));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * True when connected with no VPN; otherwise a dialog says which and the result is false.
     */
    public static boolean checkInternetVPNConnectionDailog(Activity activity) {
        // The offline check comes first, so an offline device with a VPN sees only the connection
        // message.
        if (!NetworkUtils.isOnline(activity)) {
            AlertUtils.show(activity, "No internet connection. Please connect and try again.");
            return false;
        }
        // getActiveNetwork exists only from API 23, so older devices skip the VPN check and pass
        // once they are online.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager.getActiveNetwork();
            // When there is no active network, capabilities stays null, and that counts as no VPN.
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                AlertUtils.show(activity, "Please turn off your VPN and try again.");
                return false;
            }
        }
        return true;
    }
}
