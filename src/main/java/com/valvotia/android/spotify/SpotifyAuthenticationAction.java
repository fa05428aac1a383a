package com.valvotia.android.spotify;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.functions.Action1;

/**
 * Holds no state, so one instance is shared. Each SpotifyAuthentication is handed to
 * SpotifyLibrary.logAuthentication, and any other input type throws ClassCastException.
 */
final class SpotifyAuthenticationAction implements Action1 {
    private static final SpotifyAuthenticationAction INSTANCE = new SpotifyAuthenticationAction();

    private SpotifyAuthenticationAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object input) {
        SpotifyLibrary.logAuthentication((SpotifyAuthentication) input);
    }
}
