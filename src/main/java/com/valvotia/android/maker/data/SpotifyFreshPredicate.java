/*
 * Stateless RxJava predicate singleton that keeps only authentications whose isFresh is true, for
 * use with filter or takeFirst.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.functions.Func1;

final class SpotifyFreshPredicate implements Func1<SpotifyAuthentication, Boolean> {

    private static final SpotifyFreshPredicate INSTANCE = new SpotifyFreshPredicate();

    private SpotifyFreshPredicate() {
    }

    public static Func1<SpotifyAuthentication, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(SpotifyAuthentication it) {
        // The boolean from isFresh is boxed to Boolean as Func1 requires.
        return it.isFresh();
    }

}
