/*
 * Stand-in for the Spotify Android player SDK (com.spotify.sdk.android.player), which no registry
 * serves: what the player needs to sign in; the stand-in uses only the access token.
 */
package com.spotify.sdk.android.player;

import android.content.Context;

public class Config {
    final String accessToken;

    public Config(Context context, String accessToken, String clientId) {
        this.accessToken = accessToken;
    }
}
