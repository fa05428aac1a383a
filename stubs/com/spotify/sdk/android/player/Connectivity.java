/*
 * Stand-in for the Spotify Android player SDK (com.spotify.sdk.android.player), which no registry
 * serves: the network state the player is told about.
 */
package com.spotify.sdk.android.player;

import android.net.ConnectivityManager;

public enum Connectivity {
    OFFLINE, MOBILE, WIRELESS;

    public static Connectivity fromNetworkType(int type) {
        return type == ConnectivityManager.TYPE_MOBILE ? MOBILE : WIRELESS;
    }
}
