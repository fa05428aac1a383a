/*
 * Maps each ArtistSimple to whatever SpotifyUtils.artistSimpleToBundle returns for it.
 */
package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.function.Function;

import kaaes.spotify.webapi.android.models.ArtistSimple;

final class ArtistSimpleGenreFunction implements Function {
    /**
     * Holds no state, so this one instance is shared by every caller of getInstance.
     */
    private static final ArtistSimpleGenreFunction INSTANCE = new ArtistSimpleGenreFunction();

    private ArtistSimpleGenreFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // Any input that is not an ArtistSimple throws ClassCastException at this cast.
        return SpotifyUtils.artistSimpleToBundle((ArtistSimple) input);
    }
}
