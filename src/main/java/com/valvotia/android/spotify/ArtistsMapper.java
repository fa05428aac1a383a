/*
 * Shared stateless function that unwraps an Artists response into its artists field for a map
 * step. Any other input type fails the cast.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Artists;

import rx.functions.Func1;

final class ArtistsMapper implements Func1 {
    private static final ArtistsMapper instance = new ArtistsMapper();

    private ArtistsMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object artists) {
        return ((Artists) artists).artists;
    }
}
