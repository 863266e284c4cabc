/*
 * Asks the system connectivity service, through the app-wide context, whether the device has an
 * active network and whether it is connected.
 */
package com.selbero.azimov.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selbero.azimov.Controller;

/**
 * The device's connection.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        NetworkInfo network = Controller.getAppContext().getSystemService(ConnectivityManager.class)
                .getActiveNetworkInfo();
        // A device with no active network gives null here, which counts as not connected.
        return network != null && network.isConnected();
    }
}
