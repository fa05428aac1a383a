/*
 * Function used by SpotifyAuthActivity to read the redirect URI that SpotifyAuthenticator put into
 * the launch extras under SPOTIFY_REDIRECT_URI; Bundle.getString yields null when the key is
 * missing.
 */
package com.valvotia.android.spotify.authentication;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class ExtractRedirectUri implements Function {
    private static final ExtractRedirectUri INSTANCE = new ExtractRedirectUri();
    private ExtractRedirectUri() {}
    public static Function instance() {
        return INSTANCE;
    }
    @Override
    public Object apply(Object argument) {
        Bundle extras = (Bundle) argument;
        return extras.getString("SPOTIFY_REDIRECT_URI");
    }
}
