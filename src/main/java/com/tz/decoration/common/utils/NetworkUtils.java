/*
 * Reports on the active network through ConnectivityManager. activeNetwork yields null when the
 * service or an active network is missing, and both public methods treat null as offline.
 */
package com.tz.decoration.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * The ConnectivityManager type (e.g. TYPE_WIFI = 1) of the connected network; empty when none.
     */
    public static List<Integer> getAPNType(Context context) {
        // The list holds at most one type, since only the single active network is read.
        List<Integer> types = new ArrayList<Integer>();
        NetworkInfo info = activeNetwork(context);
        if (info != null && info.isConnected()) {
            types.add(info.getType());
        }
        return types;
    }
}
