/*
 * Shared stateless function that unwraps a Tracks response into its tracks field for a map step.
 * Any other input type fails the cast with ClassCastException.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Tracks;

import rx.functions.Func1;

final class TracksMapper implements Func1 {
    private static final TracksMapper instance = new TracksMapper();

    private TracksMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object tracks) {
        return ((Tracks) tracks).tracks;
    }
}
