/*
 * Predicate for RxJava filter steps. It keeps an authentication only when isFresh reports true.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.functions.Func1;

final class FreshFilter implements Func1<SpotifyAuthentication, Boolean> {

    /**
     * Holds no state, so this one instance is shared by all callers.
     */
    private static final FreshFilter INSTANCE = new FreshFilter();

    private FreshFilter() {
    }

    public static Func1<SpotifyAuthentication, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(SpotifyAuthentication authentication) {
        return authentication.isFresh();
    }
}
