/*
 * Reports whether the device has an active network that is connected, counting a missing
 * connectivity service as not connected.
 */
package com.valvotia.android.maker.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

/**
 * Network state. Reading it needs the ACCESS_NETWORK_STATE permission.
 */
public class NetworkUtils {

    private NetworkUtils() {
        throw new Error();
    }

    public static boolean isNetworkConnected(@NonNull final Context context) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager or no active network, info stays null and the method returns false
        // instead of throwing.
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
