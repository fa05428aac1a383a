/*
 * Shared Function, the same in body as LyricsIdGetter, that maps a Lyrics object to its getId
 * result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsIdGetterAlt implements Function {
    /**
     * A single instance is created when the class loads and is handed out by getInstance.
     */
    private static final LyricsIdGetterAlt instance = new LyricsIdGetterAlt();

    public static Function getInstance() {
        return instance;
    }

    private LyricsIdGetterAlt() {
    }

    @Override
    public Object apply(Object it) {
        return ((Lyrics) it).getId();
    }
}
