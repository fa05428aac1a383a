/*
 * RxJava filter function returning a Boolean. It lets through only authentications that carry a
 * token, so only those reach the caching subscriber in SpotifyAuthenticator.
 */
package com.valvotia.android.spotify.authentication;

import rx.functions.Func1;

final class SuccessfulAuthPredicate implements Func1 {
    private static final SuccessfulAuthPredicate INSTANCE = new SuccessfulAuthPredicate();
    private SuccessfulAuthPredicate() {}
    public static Func1 instance() {
        return INSTANCE;
    }
    @Override
    public Object call(Object argument) {
        SpotifyAuthentication auth = (SpotifyAuthentication) argument;
        return auth.isSuccess();
    }
}
