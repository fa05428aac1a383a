/*
 * Maps a Lyrics object to its id as a plain Function for Optional and Stream chains; one stateless
 * instance is shared, and other input fails the cast.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsIdFunction implements Function {

    private static final LyricsIdFunction INSTANCE = new LyricsIdFunction();

    private LyricsIdFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return ((Lyrics) o).getId();
    }
}
