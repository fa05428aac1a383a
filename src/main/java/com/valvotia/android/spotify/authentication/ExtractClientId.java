/*
 * Function used by SpotifyAuthActivity to read the client id that SpotifyAuthenticator stored in
 * the launch extras under SPOTIFY_CLIENT_ID; Bundle.getString yields null when the key is absent.
 */
package com.valvotia.android.spotify.authentication;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class ExtractClientId implements Function {
    private static final ExtractClientId INSTANCE = new ExtractClientId();
    private ExtractClientId() {}
    public static Function instance() {
        return INSTANCE;
    }
    @Override
    public Object apply(Object argument) {
        Bundle extras = (Bundle) argument;
        return extras.getString("SPOTIFY_CLIENT_ID");
    }
}
