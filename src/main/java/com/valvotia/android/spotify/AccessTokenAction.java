package com.valvotia.android.spotify;

import com.valvotia.android.spotify.authentication.SpotifyAccessToken;

import rx.functions.Action1;

/**
 * Holds no state, so one instance is shared. Each SpotifyAccessToken is handed to
 * SpotifyLibrary.logAccessToken, and other input types fail the cast.
 */
final class AccessTokenAction implements Action1 {
    private static final AccessTokenAction INSTANCE = new AccessTokenAction();

    private AccessTokenAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object input) {
        SpotifyLibrary.logAccessToken((SpotifyAccessToken) input);
    }
}
