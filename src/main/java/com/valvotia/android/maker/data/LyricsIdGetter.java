/*
 * Stateless shared Function that maps a Lyrics object to the result of its getId call.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsIdGetter implements Function {
    private static final LyricsIdGetter instance = new LyricsIdGetter();

    public static Function getInstance() {
        return instance;
    }

    private LyricsIdGetter() {
    }

    @Override
    public Object apply(Object it) {
        // An input that is not a Lyrics fails at the cast with ClassCastException.
        return ((Lyrics) it).getId();
    }
}
