/*
 * Subscriber on the authentication bus that receives each response after ToAuthentication has
 * wrapped it. It passes the response to onAuthentication, which publishes it, clears the pending
 * flag and arms refresh.
 */
package com.valvotia.android.spotify.authentication;

import rx.functions.Action1;

final class AuthenticationHandler implements Action1 {
    private final SpotifyAuthenticator authenticator;
    private AuthenticationHandler(SpotifyAuthenticator authenticator) {
        this.authenticator = authenticator;
    }
    public static Action1 create(SpotifyAuthenticator authenticator) {
        return new AuthenticationHandler(authenticator);
    }
    @Override
    public void call(Object argument) {
        authenticator.onAuthentication((SpotifyAuthentication) argument);
    }
}
