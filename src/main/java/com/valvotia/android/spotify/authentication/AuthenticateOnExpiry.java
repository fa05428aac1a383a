/*
 * Timer callback that runs when the refresh timer from SpotifyAuthenticator.scheduleRefresh fires.
 * It hands the emitted tick to onRefreshTimer, which ignores the value and calls authenticate().
 */
package com.valvotia.android.spotify.authentication;

import rx.functions.Action1;

final class AuthenticateOnExpiry implements Action1 {
    private final SpotifyAuthenticator authenticator;
    private AuthenticateOnExpiry(SpotifyAuthenticator authenticator) {
        this.authenticator = authenticator;
    }
    public static Action1 create(SpotifyAuthenticator authenticator) {
        return new AuthenticateOnExpiry(authenticator);
    }
    @Override
    public void call(Object argument) {
        authenticator.onRefreshTimer((Long) argument);
    }
}
