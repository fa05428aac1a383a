/*
 * Subscriber placed behind the success filter on the authenticator's subject. It writes each
 * authentication that carries a token to SharedPreferences through saveCached, so a later
 * constructor can restore it.
 */
package com.valvotia.android.spotify.authentication;

import rx.functions.Action1;

final class AuthenticationDispatcher implements Action1 {
    private final SpotifyAuthenticator authenticator;
    private AuthenticationDispatcher(SpotifyAuthenticator authenticator) {
        this.authenticator = authenticator;
    }
    public static Action1 create(SpotifyAuthenticator authenticator) {
        return new AuthenticationDispatcher(authenticator);
    }
    @Override
    public void call(Object argument) {
        authenticator.saveCached((SpotifyAuthentication) argument);
    }
}
