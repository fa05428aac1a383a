/*
 * Maps each ArtistSimple to the result of SpotifyUtils.artistSimpleToBundle for it.
 */
package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.function.Function;

import kaaes.spotify.webapi.android.models.ArtistSimple;

final class ArtistSimpleIdFunction implements Function {
    /**
     * Stateless, so getInstance always hands out this single object.
     */
    private static final ArtistSimpleIdFunction INSTANCE = new ArtistSimpleIdFunction();

    private ArtistSimpleIdFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // A non-ArtistSimple input fails this cast with ClassCastException.
        return SpotifyUtils.artistSimpleToBundle((ArtistSimple) input);
    }
}
