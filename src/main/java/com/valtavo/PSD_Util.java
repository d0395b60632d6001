/*
 * Reports whether the active network is connected, and shows an alert with a single OK button when
 * it is not. Both helpers are static and keep no state.
 */
package com.valtavo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helpers for the VPN screen: whether a network is connected, and the dialog shown when
 * none is.
 */
public class PSD_Util {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and a network that
        // is still connecting reports false, so both cases count as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showConnectivityErrorDialog(Activity activity) {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection")
                .setMessage("There is no internet connection. Connect to a network and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
