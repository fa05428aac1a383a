/*
 * Stateless singleton Function that returns getId() of a Lyrics; the instance is created once in
 * the static initializer, and null input throws NullPointerException, non-Lyrics input
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsIdExtractor implements Function {
    private static final LyricsIdExtractor instance;

    static {
        instance = new LyricsIdExtractor();
    }

    private LyricsIdExtractor() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Lyrics) obj).getId();
    }
}
