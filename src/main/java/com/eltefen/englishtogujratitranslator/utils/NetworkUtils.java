/*
 * Network helpers: one checks that the active network is connected, the other reads a Retrofit 1
 * response body into a single string.
 */
package com.eltefen.englishtogujratitranslator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import retrofit.client.Response;

public class NetworkUtils {
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network the info is null, so the result is false.
        return info != null && info.isConnected();
    }

    /**
     * The response's body as UTF-8 text, or "" when it can't be read.
     */
    public static String getBody(Response response) {
        try (InputStream in = response.getBody().in(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token. An empty body has no token and
            // yields "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
