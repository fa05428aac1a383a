/*
 * Consumer that onAuthentication applies to a fresh token. It arms a timer through scheduleRefresh
 * that calls authenticate() again once the token's expiresIn seconds have elapsed.
 */
package com.valvotia.android.spotify.authentication;

import com.valvotia.internal.common.util.function.Consumer;

final class ScheduleTokenExpiry implements Consumer {
    private final SpotifyAuthenticator authenticator;
    private ScheduleTokenExpiry(SpotifyAuthenticator authenticator) {
        this.authenticator = authenticator;
    }
    public static Consumer create(SpotifyAuthenticator authenticator) {
        return new ScheduleTokenExpiry(authenticator);
    }
    @Override
    public void accept(Object argument) {
        authenticator.scheduleRefresh((SpotifyAccessToken) argument);
    }
}
