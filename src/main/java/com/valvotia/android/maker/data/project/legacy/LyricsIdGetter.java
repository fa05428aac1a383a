/*
 * Stateless shared function that reads a Lyrics object's id, the last step of the chain that fills
 * the ctx_lyrics_id column.
 */
package com.valvotia.android.maker.data.project.legacy;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsIdGetter implements Function<Lyrics, String> {

    private static final LyricsIdGetter instance = new LyricsIdGetter();

    private LyricsIdGetter() {
    }

    /**
     * Hands out the single shared instance; no state is kept.
     */
    public static Function<Lyrics, String> getInstance() {
        return instance;
    }

    @Override
    public String apply(Lyrics arg) {
        return arg.getId();
    }
}
