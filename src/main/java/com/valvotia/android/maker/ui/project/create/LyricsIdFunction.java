/*
 * Stateless singleton mapping lyrics to their id; the duplicate search applies it after
 * ProjectLyricsFunction to turn matching projects into lyrics ids.
 */
package com.valvotia.android.maker.ui.project.create;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsIdFunction implements Function<Lyrics, String> {
    private static final LyricsIdFunction instance = new LyricsIdFunction();

    private LyricsIdFunction() {
    }

    static Function<Lyrics, String> getInstance() {
        return instance;
    }

    @Override
    public String apply(Lyrics lyrics) {
        return lyrics.getId();
    }

}
