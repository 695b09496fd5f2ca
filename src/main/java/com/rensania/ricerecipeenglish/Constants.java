package com.rensania.ricerecipeenglish;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constants {

    // Preference key that records that Rice.db has been copied out of the assets.
    public static String sStoreBoolean = "db_copied";
    // Google's documented test interstitial ad unit.
    public static String InterstitalAdunitID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * True only for an active network that reports connected. No active network gives null, which
     * counts as offline here.
     */
    public static boolean isCheckInternetcon(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
