/*
 * Maps a Music to its artist, one of the fields shown or searched on this screen.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.internal.common.util.function.Function;

final class MusicArtistFunction implements Function {
    private static final MusicArtistFunction INSTANCE = new MusicArtistFunction();

    private MusicArtistFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // The argument must be a Music; any other type throws ClassCastException.
        return ((Music)t).getArtist();
    }
}
